/*
 * Receives the string replies of the payment-record and booking requests sent by
 * OPDAppointmentSlotSelectionActivity. Every reply first hides the activity's progress view. A
 * success goes on to startPayment(String) for kind 0, or to the showBooked dialog for kind 1. Any
 * other outcome, including a reply that is not JSON, ends in a "Failed!" dialog with the server's
 * msg or a fixed text.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

import org.json.JSONObject;

/**
 * Replies on the OPD slot screen; kind selects the request. 0: the payment record (status "1" with
 * transactionId opens the payment page for it). 1: the booking (APPTNO on success).
 */
public final class PaymentResponseListener implements Response.Listener {
    public final OPDAppointmentSlotSelectionActivity activity;
    public final int kind;

    public PaymentResponseListener(OPDAppointmentSlotSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        // Hidden first, so the spinner is gone on every path, including the failure dialog.
        activity.progressView.setVisibility(View.GONE);
        String message = "Unable to make appointment.Please try again later.";
        try {
            JSONObject json = new JSONObject((String) response);
            if (kind == 0) {
                // getString throws when status or transactionId is missing; the catch then leaves
                // the fixed message.
                if (json.getString("status").equals("1")) {
                    activity.startPayment(json.getString("transactionId"));
                    return;
                }
            } else if (json.optString("SUCCESS").equalsIgnoreCase("true") || json.optString("status").equals("1")) {
                showBooked(activity, activity.appointmentDetails, json.optString("APPTNO"));
                return;
            }
            // A missing or blank msg keeps the fixed message; otherwise the untrimmed msg is
            // shown.
            if (!json.optString("msg").trim().isEmpty()) {
                message = json.optString("msg");
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        new AlertDialog.Builder(activity).setTitle("Failed!").setMessage(message).setPositiveButton("OK", null).show();
    }

    /** The booked dialog: the summary of the appointment, or the home screen. */
    static void showBooked(android.app.Activity activity, com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails details, String appointmentNo) {
        new AlertDialog.Builder(activity).setTitle("Success").setCancelable(false)
                .setMessage("Your appointment has been booked. Appointment No: " + appointmentNo)
                .setPositiveButton("View Summary", (dialog, which) -> {
                    Intent intent = new Intent(activity, AppointmentSummaryActivity.class);
                    // The summary screen receives the same details the booking used, plus the
                    // number, under the keys it reads.
                    intent.putExtra("appointmentDetails", details);
                    intent.putExtra("appointmentNo", appointmentNo);
                    activity.startActivity(intent);
                    activity.finish();
                })
                .setNegativeButton("Home", (dialog, which) -> {
                    activity.startActivity(new Intent(activity, PatientDrawerHomeActivity.class));
                    activity.finish();
                }).show();
    }
}
