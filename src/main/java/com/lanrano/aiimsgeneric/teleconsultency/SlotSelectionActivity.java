/*
 * Adds holiday handling and a request-raised dialog to the tele slot screen. Both are static
 * helpers that take the activity as an explicit argument instead of acting on this.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.app.AlertDialog;

import java.util.ArrayList;

/**
 * The teleconsultation slot screen as its calendar and request callbacks name it: the holidays
 * arrive in holidayCalendars and holidayDateList, then setupCalendar offers the days.
 */
public class SlotSelectionActivity extends TeleAppointmentSlotSelectionActivity {
    public static final int DEFAULT_STATE = 0;
    public ArrayList holidayCalendars = new ArrayList();
    public ArrayList holidayDateList = new ArrayList();

    public static void setupCalendar(SlotSelectionActivity activity) {
        // Both holiday lists must be filled before this call. Their entries are added to the
        // inherited highlighted and booked date lists rather than replacing them, so calling
        // setupCalendar twice adds every holiday a second time before populateDates redraws.
        activity.highlightedDates.addAll(activity.holidayCalendars);
        activity.bookedDates.addAll(activity.holidayDateList);
        populateDates(activity);
    }

    /** A raised request: its number is shown, and OK closes the screen. */
    public static void onRequestRaised(SlotSelectionActivity activity, String requestNo, String crNo, Object slotData) {
        // Only the OK button ends the screen. Dismissing the dialog any other way, such as with
        // back, closes the dialog but leaves the activity open.
        new AlertDialog.Builder(activity).setTitle("Request Raised")
                .setMessage("Your teleconsultation request " + requestNo + " for CR No. " + crNo + " has been raised.")
                .setPositiveButton("OK", (dialog, which) -> activity.finish()).show();
    }
}
