/*
 * Backs a list of time-slot buttons for either the OPD or the teleconsultation slot-selection
 * screen, chosen by the constructor used. Mode 0 holds SlotItem rows with an AppointmentDetails,
 * and mode 1 holds SlotDetails rows with a TeleAppointmentDetails. getView draws each slot time
 * and highlights the row at selectedPosition. It also shows or hides the owning activity's static
 * confirm button and text, depending on whether anything is selected. Each row gets a click
 * listener that stores the new selection and calls notifyDataSetChanged, so every row is redrawn
 * with the new highlight.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.appointment.model.SlotItem;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotDetails;
import com.lanrano.aiimsgeneric.teleconsultency.model.TeleAppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsnagpur.R;

import java.io.Serializable;
import java.util.ArrayList;

// Mode 0 lists OPD appointment slots, mode 1 lists teleconsultation slots.
public final class SlotAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Reassigned from the context on every getView call.
     */
    public LayoutInflater inflater;
    public final int mode;
    /**
     * Appointment record that the click listeners fill with the chosen slot's fields; this adapter
     * only passes it along.
     */
    public final Serializable model;
    /**
     * Holds SlotItem elements in mode 0 and SlotDetails elements in mode 1, and getView casts by
     * mode.
     */
    public final ArrayList slots;
    /**
     * Index of the highlighted slot, or -1 while none is chosen; only the row click listeners
     * change it.
     */
    public int selectedPosition = -1;

    public SlotAdapter(OPDAppointmentSlotSelectionActivity oPDAppointmentSlotSelectionActivity, ArrayList arrayList, AppointmentDetails appointmentDetails) {
        this.mode = 0;
        this.context = oPDAppointmentSlotSelectionActivity;
        this.slots = arrayList;
        this.model = appointmentDetails;
        new PatientSession(oPDAppointmentSlotSelectionActivity, 7);
    }

    /**
     * Both modes report the list size, so an empty list draws no rows.
     */
    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0:
                return this.slots.size();
            default:
                return this.slots.size();
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0:
                return this.slots.get(i);
            default:
                return this.slots.get(i);
        }
    }

    /**
     * Ids are plain positions, so they change when the list is reordered or items are removed.
     */
    @Override
    public final long getItemId(int i) {
        switch (this.mode) {
            case 0:
                return (long) i;
            default:
                return (long) i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
                SlotItem slotItem = (SlotItem) getItem(i);
                // Here ApiResponseHandler serves only as a holder whose data field carries the
                // row's time TextView.
                ApiResponseHandler PayLoadDataHander = new ApiResponseHandler(this, 10);
                View inflaterView = this.inflater.inflate(R.layout.single_item, null);
                PayLoadDataHander.data = (TextView) inflaterView.findViewById(R.id.btn_time);
                ((TextView) PayLoadDataHander.data).setText(((SlotItem) this.slots.get(i)).slotTime);
                // For example, with five slots and selectedPosition 2, row 2 gets
                // selected_date_bacground and rows 0, 1, 3 and 4 get slot_background.
                if (this.selectedPosition == i) {
                    ((TextView) PayLoadDataHander.data).setBackgroundResource(R.drawable.selected_date_bacground);
                } else {
                    ((TextView) PayLoadDataHander.data).setBackgroundResource(R.drawable.slot_background);
                }
                // The confirm controls are static fields on the activity, so every row's getView
                // sets them; while selectedPosition is -1 they stay hidden, and after any tap they
                // show.
                if (this.selectedPosition == -1) {
                    OPDAppointmentSlotSelectionActivity.confirmButton.setVisibility(View.GONE);
                    OPDAppointmentSlotSelectionActivity.confirmationText.setVisibility(View.GONE);
                } else {
                    OPDAppointmentSlotSelectionActivity.confirmButton.setVisibility(View.VISIBLE);
                    OPDAppointmentSlotSelectionActivity.confirmationText.setVisibility(View.VISIBLE);
                }
                // The listener captures this row's position and slot, so a click updates both the
                // highlight and the appointment details.
                inflaterView.setOnClickListener(new SlotClickListener((SlotAdapter) this, i, slotItem));
                return inflaterView;
            // Mode 1 mirrors mode 0, but with SlotDetails rows and the teleconsultation activity's
            // confirm controls.
            default:
                this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
                SlotDetails slotDetails = (SlotDetails) getItem(i);
                ApiResponseHandler mainAppResponse = new ApiResponseHandler(this, 10);
                View inflaterView2 = this.inflater.inflate(R.layout.single_item, null);
                mainAppResponse.data = (TextView) inflaterView2.findViewById(R.id.btn_time);
                ((TextView) mainAppResponse.data).setText(((SlotDetails) this.slots.get(i)).slotTime);
                if (this.selectedPosition == i) {
                    ((TextView) mainAppResponse.data).setBackgroundResource(R.drawable.selected_date_bacground);
                } else {
                    ((TextView) mainAppResponse.data).setBackgroundResource(R.drawable.slot_background);
                }
                if (this.selectedPosition == -1) {
                    TeleAppointmentSlotSelectionActivity.confirmButton.setVisibility(View.GONE);
                    TeleAppointmentSlotSelectionActivity.confirmText.setVisibility(View.GONE);
                } else {
                    TeleAppointmentSlotSelectionActivity.confirmButton.setVisibility(View.VISIBLE);
                    TeleAppointmentSlotSelectionActivity.confirmText.setVisibility(View.VISIBLE);
                }
                // The teleconsultation SlotClickListener from the other package receives the same
                // adapter, position and slot.
                inflaterView2.setOnClickListener(new com.lanrano.aiimsgeneric.teleconsultency.adapter.SlotClickListener(this, i, slotDetails));
                return inflaterView2;
        }
    }

    /**
     * Mode 1 constructor; the model must be a TeleAppointmentDetails, matching the SlotDetails
     * rows.
     */
    public SlotAdapter(TeleAppointmentSlotSelectionActivity teleAppointmentSlotSelectionActivity, ArrayList arrayList, TeleAppointmentDetails teleAppointmentDetails) {
        this.mode = 1;
        this.context = teleAppointmentSlotSelectionActivity;
        this.slots = arrayList;
        this.model = teleAppointmentDetails;
        new PatientSession(teleAppointmentSlotSelectionActivity, 7);
    }
}
