/*
 * Handles a tap on one OPD slot row. It marks the row selected in SlotAdapter and writes an HTML
 * confirmation sentence into the OPD activity's static confirmationText. It then copies the slot's
 * identifiers and times into the adapter's AppointmentDetails for the confirm step. It relies on
 * the adapter being in mode 0, since it casts model to AppointmentDetails and each slots entry to
 * SlotItem.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.text.Html;
import android.view.View;

import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsnagpur.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SlotClickListener implements View.OnClickListener {
    public final SlotAdapter adapter;
    public final int position;
    public final com.lanrano.aiimsgeneric.appointment.model.SlotItem slot;

    public SlotClickListener(SlotAdapter slotAdapter, int i, com.lanrano.aiimsgeneric.appointment.model.SlotItem slotItem) {
        this.adapter = slotAdapter;
        this.position = i;
        this.slot = slotItem;
    }

    @Override
    public void onClick(View view) {
        com.lanrano.aiimsgeneric.appointment.model.SlotItem slotItem = this.slot;
        int i = this.position;
        SlotAdapter slotAdapter = this.adapter;
        String aptdate = "";
        // Setting the index before notifying is what makes the redraw highlight this row and
        // reveal the confirm controls.
        slotAdapter.selectedPosition = i;
        slotAdapter.notifyDataSetChanged();
        try {
            // slotDate is read as day, month abbreviation and year, then reformatted as weekday,
            // day and month, using the default locale for names; if parsing fails, aptdate stays
            // empty and the sentence shows only the slot time.
            Date date = new SimpleDateFormat("dd-MMM-yyyy").parse(slotItem.slotDate);
            aptdate = new SimpleDateFormat("EEE, dd MMM").format(date);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The hospital name comes from string resources, not from the appointment.
        String results = slotAdapter.context.getResources().getString(R.string.hosp_name);
        // The sentence puts the patient's full name, gender/age, date and time, department and
        // hospital in bold. The lines after it write the tapped slot's id, start and end times,
        // time text, shift code and date into the shared AppointmentDetails, replacing any earlier
        // pick.
        OPDAppointmentSlotSelectionActivity.confirmationText.setText(Html.fromHtml("Appointment request for <b>" + ((AppointmentDetails) slotAdapter.model).firstName + " " + ((AppointmentDetails) slotAdapter.model).middleName + " " + ((AppointmentDetails) slotAdapter.model).lastName + " (" + ((AppointmentDetails) slotAdapter.model).gender + "/" + ((AppointmentDetails) slotAdapter.model).age + ")</b> on <b>" + aptdate + " " + slotItem.slotTime + "</b> in <b>" + ((AppointmentDetails) slotAdapter.model).departmentName + "</b>  at <b>" + results + "</b>.Please click to confirm."));
        ((AppointmentDetails) slotAdapter.model).slotId = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).slotId;
        ((AppointmentDetails) slotAdapter.model).startTime = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).startTime;
        ((AppointmentDetails) slotAdapter.model).endTime = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).endTime;
        ((AppointmentDetails) slotAdapter.model).slotTime = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).slotTime;
        ((AppointmentDetails) slotAdapter.model).shiftCode = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).shiftCode;
        ((AppointmentDetails) slotAdapter.model).appointmentDate = ((com.lanrano.aiimsgeneric.appointment.model.SlotItem) slotAdapter.slots.get(i)).slotDate;
    }
}
