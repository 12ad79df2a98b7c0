/*
 * Handles the slot screen's date taps and its network replies in one class. A tapped date chip
 * updates the date label and asks the activity to load that day's slots. The reply is parsed from
 * its JSON slot list into SlotDetails, and then either fills the slot grid or shows the empty
 * state. Both reply paths first restore the screen as it was before loading: they clear a window
 * flag, hide the progress card and show the content.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.appointment.adapter.SlotAdapter;
import com.lanrano.aiimsgeneric.teleconsultency.adapter.OnItemSelectedListener;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDate;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotDetails;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Callbacks of the teleconsultation slot screen; kind selects the role. 0: calendar error.
 * 1: a date chip tapped (shows it and loads its slots). 2: the slot list reply (the slot grid; no
 * slot chosen yet, so selectedSlots is emptied). 3: slot list error.
 */
public final class VolleyCallback implements Response.Listener, Response.ErrorListener, OnItemSelectedListener {
    public final TeleAppointmentSlotSelectionActivity activity;
    /**
     * Set by the creator to pick a role. None of the methods here branch on it, so every instance
     * handles taps, replies and errors in the same way.
     */
    public final int kind;

    public VolleyCallback(TeleAppointmentSlotSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int selectedPosition) {
        // Ignores positions outside the current availableDates list, including -1 and any tap made
        // before dates have loaded (null list). For example, position 3 with three dates returns
        // without loading anything.
        if (selectedPosition < 0 || activity.availableDates == null || selectedPosition >= activity.availableDates.size()) {
            return;
        }
        AppointmentDate date = activity.availableDates.get(selectedPosition);
        activity.selectedDateText.setText(date.label);
        // The request uses the tapped day's date value, not its label, together with the
        // activity's current department code and unit name.
        activity.loadSlots(date.date, activity.deptCode, activity.unitName);
    }

    @Override
    public final void onResponse(Object response) {
        TeleAppointmentSlotSelectionActivity activity = this.activity;
        // Runs before parsing, so the screen is usable again even when the reply is malformed.
        activity.getWindow().clearFlags(16);
        activity.progressCard.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        ArrayList slots = new ArrayList();
        // Replacing the list drops any slot chosen for an earlier date, even if this reply turns
        // out empty.
        activity.selectedSlots = new ArrayList();
        try {
            JSONObject json = new JSONObject((String) response);
            // Any status other than "1" yields no slots and ends in the empty state. A missing
            // "status" key throws, is caught below and gives the same result.
            if (json.getString("status").equals("1")) {
                JSONArray list = json.getJSONArray("slot_list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject slot = list.getJSONObject(i);
                    String slotStart = slot.getString("SLOTST");
                    String slotEnd = slot.getString("SLOTET");
                    // Slots that run from 23:xx into 00:xx are skipped, as on the OPD screen.
                    if (slotStart.startsWith("23") && slotEnd.startsWith("00")) {
                        continue;
                    }
                    // Every listed key must be present. One missing field throws and ends the
                    // loop, but the slots already added are kept and are shown.
                    slots.add(new SlotDetails(slot.getString("DT"), slot.getString("SHIFT"), slot.getString("SHIFTST"), slot.getString("SHIFTET"), slotStart, slotEnd, slot.getString("FREESLOTDETAIL")));
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged. What happens next depends solely on how many slots
            // were collected.
            e.printStackTrace();
        }
        // Example: a reply with 23:30–00:00 and 10:00–10:15 keeps one slot, so the grid shows and
        // the count reads "1 Slots Available".
        if (slots.isEmpty()) {
            activity.slotGrid.setVisibility(View.GONE);
            activity.noSlotsText.setVisibility(View.VISIBLE);
            // confirmButton is a static field of the activity class, so it is reached through the
            // class rather than the instance.
            TeleAppointmentSlotSelectionActivity.confirmButton.setVisibility(View.GONE);
            activity.slotDescriptionText.setText("No slot is available for the selected date, Kindly select another date.");
            activity.thumbsImage.setBackgroundResource(R.drawable.thumbs_down);
        } else {
            // Each reply builds a new adapter holding this reply's slots and the activity's
            // appointmentDetails.
            activity.slotGrid.setAdapter(new SlotAdapter(activity, slots, activity.appointmentDetails));
            activity.slotGrid.setVisibility(View.VISIBLE);
            activity.noSlotsText.setVisibility(View.GONE);
            activity.availableSlotsText.setText(slots.size() + " Slots Available");
            activity.slotDescriptionText.setText("Please select a slot and press confirm to raise teleconsultation request.");
            activity.thumbsImage.setBackgroundResource(R.drawable.slots_available);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Errors restore the screen the same way replies do, but leave the grid, its labels and
        // selectedSlots as they were.
        activity.getWindow().clearFlags(16);
        activity.progressCard.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        kotlin.reflect.g0.s(activity, error);
    }
}
