/*
 * Handles the server's answer to the duplicate-booking check on the slot screen and picks the next
 * step. It stores the two duplicate counts on the activity, then tests a chain of conditions in
 * order and shows at most one dialog. Depending on the result, the user is stopped, sent back
 * through DialogChoiceListener, or taken toward booking or payment, using the fee given at
 * construction.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.appointment.model.SlotDate;

import org.json.JSONObject;

public final class AppointmentCheckListener implements Response.Listener {
    public final OPDAppointmentSlotSelectionActivity activity;
    public final double fee;

    public AppointmentCheckListener(OPDAppointmentSlotSelectionActivity activity, double fee) {
        this.activity = activity;
        this.fee = fee;
    }
    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject jobj = new JSONObject((String) response);
            // getString throws when status is missing, so the catch at the end drops the response
            // and no dialog appears.
            String status = jobj.getString("status");

            // Any status other than "1" (case ignored) leaves the screen unchanged.
            if (status.equalsIgnoreCase("1")) {

                // Counts of appointments already booked for the selected date
                activity.duplicateCountMobile = jobj.getString("duplicatecountMobile");
                activity.duplicateCount = jobj.getString("duplicatecount");
                // Only the first matching check shows a dialog: for example, duplicatecountMobile
                // "3" with duplicatecount "1" gives the maximum-bookings dialog, not the
                // department one. parseInt throws on a non-numeric count, which also ends in the
                // catch.
                if (Integer.parseInt(activity.duplicateCountMobile) >= 3){
                    AlertDialog.Builder builder= new AlertDialog.Builder(activity);
                    builder.setMessage("You have already booked maximum number of appointments for selected date");
                    builder.setNegativeButton("Cancel", new DialogChoiceListener(activity, 0));
                    builder.create().show();

                }
                else if (Integer.parseInt(activity.duplicateCount) > 0){
                    AlertDialog.Builder builder= new AlertDialog.Builder(activity);
                    builder.setMessage("You have already booked appointment in this department for selected date. Do you want to change the consultant!!");
                    builder.setPositiveButton("Yes", new DialogChoiceListener(activity, 1));
                    builder.setNegativeButton("Cancel", new DialogChoiceListener(activity, 2));
                    builder.create().show();

                }
                else if(!OPDAppointmentSlotSelectionActivity.isWithinBookingTime(((SlotDate) activity.slotDates.get(0)).date)){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder
                            .setTitle("Information")
                            .setMessage("Appointments can only be booked before 10:00 am on the same day. Please book appointment for another date.")
                            .setPositiveButton("OK", null)
                            .show();

                } else if (fee == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to proceed?");
                    builder.setPositiveButton("Proceed", new DialogChoiceListener(activity, 3));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                } else {
                    // With the GAP feature (the slot screen's feature list) payment starts at once, with no confirmation dialog.
                    if (activity.gapEnabled)
                        activity.startPayment();
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Do you want to proceed?");
                        // Choice 4 falls into DialogChoiceListener's default branch, which books
                        // with "2" in place of the "3" used for free bookings.
                        builder.setPositiveButton("Proceed", new DialogChoiceListener(activity, 4));
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                    }

                }


            }
        } catch (Exception exception) {
            // fillInStackTrace only resets the trace, so nothing is logged or shown when the
            // response cannot be handled.
            exception.fillInStackTrace();
        }

    }
}
