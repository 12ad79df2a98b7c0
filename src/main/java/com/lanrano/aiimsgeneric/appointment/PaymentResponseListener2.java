/*
 * Handles the server's reply to the booking made after a payment. Both callbacks first hide the
 * activity's progress layout and show its data layout again. A reply flagged as success passes the
 * activity, its appointmentDetails and the returned APPTNO to PaymentResponseListener.showBooked.
 * Any other reply, including one that cannot be parsed, shows a "Failed!" dialog. Network errors
 * go to kotlin.reflect.g0.s together with the activity.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.app.AlertDialog;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Reply to the booking made after a successful payment (PaymentStatusActivity), and its error.
 */
public final class PaymentResponseListener2 implements Response.Listener, Response.ErrorListener {
    public final PaymentStatusActivity activity;

    public PaymentResponseListener2(PaymentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The layouts are restored before parsing, so the form is visible again on every path,
        // including the exception path.
        activity.progressLayout.setVisibility(View.GONE);
        activity.dataLayout.setVisibility(View.VISIBLE);
        try {
            JSONObject json = new JSONObject((String) response);
            // Either flag counts as success: SUCCESS equal to "true" in any case, or status
            // exactly "1". For example {"status":"1"} books, and {"SUCCESS":"TRUE"} books too.
            if (json.optString("SUCCESS").equalsIgnoreCase("true") || json.optString("status").equals("1")) {
                // The return keeps the failure dialog below from also appearing after a successful
                // booking.
                PaymentResponseListener.showBooked(activity, activity.appointmentDetails, json.optString("APPTNO"));
                return;
            }
            // The server's msg is shown when present; otherwise the default text is used.
            new AlertDialog.Builder(activity).setTitle("Failed!").setMessage(json.optString("msg", "Unable to make appointment.Please try again later.")).setPositiveButton("OK", null).show();
        } catch (Exception e) {
            new AlertDialog.Builder(activity).setTitle("Failed!").setMessage("Unable to make appointment.Please try again later.").setPositiveButton("OK", null).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.dataLayout.setVisibility(View.VISIBLE);
        kotlin.reflect.g0.s(activity, error);
    }
}
