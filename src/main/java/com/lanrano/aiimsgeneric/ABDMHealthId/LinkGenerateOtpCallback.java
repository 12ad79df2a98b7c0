/*
 * Handles the generate-OTP response for the linking flow. Status "1" stores transactionId in txnId
 * and requestId in authMethodCode on LinkGenerateOTP. It then forwards these with the chosen
 * authMethod, the healthId and crno to LinkConfirmOTP and finishes. Status "0" and any other
 * status show the same message, differing only in the LinkGenerateOtpDialogListener variant.
 * Volley errors are passed with the activity to g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class LinkGenerateOtpCallback implements Response.Listener, Response.ErrorListener {
    public final LinkGenerateOTP activity;

    public LinkGenerateOtpCallback(LinkGenerateOTP activity) {
        this.activity = activity;
    }

    public final void onResponse(Object response) {
        String response1 = (String) response;
        LinkGenerateOTP activity = this.activity;

        try {
            // Invalid JSON or a missing key throws; the catch prints the stack trace and no dialog
            // or navigation follows.
            JSONObject j = new JSONObject((String) response1);

            String status = j.getString("status");
            if (status.equalsIgnoreCase("1")) {

                // Both values are stored on the activity before the Intent is built, because the
                // extras below read them back from those fields.
                activity.txnId = j.getString("transactionId");
                activity.authMethodCode = j.getString("requestId");

                Intent intent = new Intent(activity, LinkConfirmOTP.class);

                intent.putExtra("FinalAuthMethod", activity.authMethod);
                intent.putExtra("HeathId", activity.healthId);
                intent.putExtra("TransactionID", activity.txnId);
                // The requestId kept in authMethodCode is sent under the key "RequestID".
                intent.putExtra("RequestID", activity.authMethodCode);
                intent.putExtra("crno", activity.crno);
                activity.startActivity(intent);
                activity.finish();


            } else if (status.equalsIgnoreCase("0")) {

                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Something went wrong. Please try again.");
                m2.setCancelable(true);
                // Variant 0 and variant 1 run identical steps in the listener, so status "0" and
                // other statuses end the same way.
                m2.setPositiveButton("OK", new LinkGenerateOtpDialogListener(activity, 0));


                m2.create().show();
            } else {

                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Something went wrong. Please try again.");
                m2.setCancelable(true);

                m2.setPositiveButton("OK", new LinkGenerateOtpDialogListener(activity, 1));


                m2.create().show();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public final void onErrorResponse(VolleyError error) {

        LinkGenerateOTP activity = this.activity;
        g0.s(activity, error);
    }
}
