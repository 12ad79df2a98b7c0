/*
 * Handles the response to a health ID lookup in LinkVerifyHealthId. When status_code is "1", the
 * message field is a nested JSON string holding authMethods and healthId. These go onto the
 * activity and, with crno, into an Intent for LinkGenerateOTP, and the activity then finishes.
 * Status "0" and any other status show the same not-found dialog with
 * LinkVerifyHealthIdDialogListener variant 0 or 1. Volley errors are passed with the activity to
 * g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class LinkVerifyHealthIdCallback implements Response.Listener, Response.ErrorListener {
    public final LinkVerifyHealthId activity;

    public LinkVerifyHealthIdCallback(LinkVerifyHealthId activity) {

        this.activity = activity;
    }

    public final void onResponse(Object response) {
        String response1 = (String) response;
        LinkVerifyHealthId activity = this.activity;
        try {
            JSONObject j = new JSONObject((String) response1);

            // This endpoint reports its result in "status_code", not the "status" key read by the
            // linking callbacks.
            String status = j.getString("status_code");
            if (status.equalsIgnoreCase("1")) {

                String response2 = j.getString("message");
                // The message is itself JSON text, e.g. "{\"authMethods\":...,\"healthId\":...}",
                // so it needs a second parse.
                JSONObject j2 = new JSONObject(response2);
                // The authMethods value is kept in the activity's txnId field and sent as the
                // "AuthMethods" extra.
                activity.txnId = j2.getString("authMethods");
                activity.healthId = j2.getString("healthId");



                Intent intent=new Intent(activity,LinkGenerateOTP.class);
                intent.putExtra("AuthMethods",activity.txnId);
                intent.putExtra("HeathId",activity.healthId);
                intent.putExtra("crno",activity.crno);
                activity.startActivity(intent);
                activity.finish();

            } else if (status.equalsIgnoreCase("0")) {

                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Health ID do no exists.");
                m2.setCancelable(true);
                // Variant 0, chosen for status "0", also toggles the consent check box when OK is
                // pressed.
                m2.setPositiveButton("OK", new LinkVerifyHealthIdDialogListener(activity,0));


                m2.create().show();
            } else {

                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Health ID do no exists.");
                m2.setCancelable(true);

                m2.setPositiveButton("OK", new LinkVerifyHealthIdDialogListener(activity,1));


                m2.create().show();
            }


        } catch (Exception e) {

            // A parse failure or a missing key is only printed, leaving the verify screen
            // unchanged.
            e.printStackTrace();
        }

    }


    public final void onErrorResponse(VolleyError error) {

        LinkVerifyHealthId activity = this.activity;
        g0.s(activity, error);
    }
}
