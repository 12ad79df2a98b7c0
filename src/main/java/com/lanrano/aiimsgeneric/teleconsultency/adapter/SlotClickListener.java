/*
 * Handles a tap on an appointment slot row. It marks the row as the adapter's selection and builds
 * an HTML confirmation sentence from the patient details in the adapter's model and the slot's
 * date and time. It shows that sentence in the slot selection screen's static confirmText view,
 * then makes this slot the only entry in that screen's selectedSlots. The adapter's context must
 * be that activity and its model an AppointmentDetails, or the casts throw ClassCastException.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.text.Html;
import android.view.View;

import com.lanrano.aiimsgeneric.appointment.adapter.SlotAdapter;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentSlot;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotDetails;
import com.lanrano.aiimsnagpur.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SlotClickListener implements View.OnClickListener {
    public final SlotAdapter adapter;
    public final SlotDetails slot;
    public final int position;

    public SlotClickListener(
        SlotAdapter adapter,
        int position,
        SlotDetails slot
    ) {
        this.adapter = adapter;
        this.position = position;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        SlotDetails slotDetails = slot;
        // The position is stored before notifyDataSetChanged, so the rebind already sees the new
        // selection.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        String str1 = "";
        String textDate;
        try {
            // The date is parsed as day-month abbreviation-year and printed as weekday, day and
            // month. Both formats use the device's default locale for names. If parsing fails, the
            // date part of the message is left empty and the click still completes.
            Date date = new SimpleDateFormat("dd-MMM-yyyy").parse(slotDetails.date);
            textDate = (new SimpleDateFormat("EEE, dd MMM")).format(date);
        } catch (Exception exception) {
            exception.printStackTrace();
            textDate = str1;
        }
        String str3 = this.adapter.context.getResources().getString(R.string.hosp_name);
        // Name parts are joined with single spaces even when one is empty, and age and gender
        // appear as age/gender in parentheses.
        str1 = "Appointment request for <b>" + ((AppointmentDetails) this.adapter.model).firstName + " " + ((AppointmentDetails) this.adapter.model).middleName + " " + ((AppointmentDetails) this.adapter.model).lastName + " (" + ((AppointmentDetails) this.adapter.model).age + "/" + ((AppointmentDetails) this.adapter.model).gender + ")</b> on <b>" + textDate + " " + slotDetails.time + "</b> in <b>";
        String str2 = ((AppointmentDetails) this.adapter.model).department;
        textDate = str1 + str2 + "</b>  at <b>" + str3 + "</b>.Please click to confirm.";
        // Html.fromHtml turns the b tags into bold spans before the text is shown.
        TeleAppointmentSlotSelectionActivity.confirmText.setText(Html.fromHtml(textDate));
        // Values of the selected slot.
        String resourceId = ((SlotDetails) adapter.slots.get(position)).resourceId;
        String calendarId = ((SlotDetails) adapter.slots.get(position)).calendarId;
        String source = ((SlotDetails) adapter.slots.get(position)).source;
        String time = ((SlotDetails) adapter.slots.get(position)).time;
        String appointmentId = ((SlotDetails) adapter.slots.get(position)).appointmentId;
        String date = ((SlotDetails) adapter.slots.get(position)).date;
        // The tapped slot is the one btnConfirm books.
        TeleAppointmentSlotSelectionActivity activity = (TeleAppointmentSlotSelectionActivity) adapter.context;
        // Clearing first keeps at most one slot in the list, so a later tap replaces the earlier
        // choice instead of adding to it.
        activity.selectedSlots.clear();
        // The date and time come from the adapter's slot list at this position, while slotEnd and
        // shift come from the slot object this listener was built with.
        activity.selectedSlots.add(new AppointmentSlot(date, time, slotDetails.slotEnd, slotDetails.shift));
        return;
    }
}
