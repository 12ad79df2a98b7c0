/*
 * A Volley string listener that stores four untyped values and a kind, and casts them according to
 * the kind when the reply arrives. Kind 8 narrows a status reply to one request's entries and
 * passes the rebuilt JSON on. Every other kind runs the booking branch, which parses status and
 * msg and shows a dialog.
 */
package com.google.firebase.messaging;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's reply listeners (placed in this package by the shrinker); kind selects the reply.
 * Kind 8: the status list of one request (a = the status screen, b = the request id, d = the
 * list), shown as the whole status list is (mlkit a_2 kind 8). Kind 9: the teleconsultation booking
 * reply (a = the slot screen, b = the slot's start time, c = the unit code, d = the unit's name). A
 * booked request notifies the unit's doctors.
 */
@SuppressWarnings("rawtypes")
public final class s implements Response.Listener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public s(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 8:
                try {
                    // Throws JSONException when the reply is not an object with a Data array,
                    // which leads to the empty-state branch.
                    JSONArray all = new JSONObject((String) response).getJSONArray("Data");
                    JSONArray mine = new JSONArray();
                    for (int i = 0; i < all.length(); i++) {
                        // Matches by string equality: with b "12", an entry with requestID "12" is
                        // kept and one with "15" is dropped, and the reply's order is kept.
                        if (b.equals(all.getJSONObject(i).optString("requestID"))) {
                            mine.put(all.getJSONObject(i));
                        }
                    }
                    // The filtered array is wrapped back under Data, so the next listener sees the
                    // same shape as the full reply.
                    new com.google.mlkit.common.internal.model.a_2((StatusActivity) a, (ArrayList) d, 8).onResponse(new JSONObject().put("Data", mine).toString());
                } catch (JSONException e) {
                    ((StatusActivity) a).showEmptyState();
                }
                return;
            case 9:
            // Any kind other than 8 lands here, not just 9.
            default: {
                TeleAppointmentSlotSelectionActivity activity = (TeleAppointmentSlotSelectionActivity) a;
                String message;
                boolean booked = false;
                try {
                    JSONObject json = new JSONObject((String) response);
                    // Booked only when status is exactly the string "1"; a missing status throws
                    // and falls through to the fixed failure text.
                    booked = json.getString("status").equals("1");
                    message = json.optString("msg");
                } catch (JSONException e) {
                    message = "Unable to book teleconsultation. Please try again later.";
                }
                if (booked) {
                    // The doctors are notified before the dialog appears. The success dialog
                    // cannot be cancelled and its OK closes the slot screen, while the failure
                    // dialog's OK only dismisses it.
                    TeleAppointmentSlotSelectionActivity.sendNotification(activity, (String) c, (String) d);
                    new AlertDialog.Builder(activity).setTitle("Success")
                            .setMessage("Your teleconsultation request for " + b + " has been submitted. " + message)
                            .setPositiveButton("OK", (dialog, which) -> activity.finish()).setCancelable(false).show();
                } else {
                    new AlertDialog.Builder(activity).setTitle("Failed!").setMessage(message).setPositiveButton("OK", null).show();
                }
            }
        }
    }
}
