/*
 * Receives the reply to an OTP request made from AadhaarGenerateOTP. On status_code "1" it reads
 * the transaction id from a JSON object nested as a string inside message. It then passes that id,
 * the Aadhaar number and crno to AadhaarVerifyOTP and closes the current screen. On any other
 * status it shows the server's message in a dialog, and network errors are passed to g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class AadhaarGenerateOTPResponseListener implements Response.Listener, Response.ErrorListener {
    public final AadhaarGenerateOTP activity;

    public AadhaarGenerateOTPResponseListener(AadhaarGenerateOTP activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        int defaultValue = AadhaarGenerateOTP.DEFAULT_VALUE;
        AadhaarGenerateOTP activity = this.activity;

        try {
            // A null or non-JSON response, or a missing key anywhere below, throws and is caught
            // at the end. Only a stack trace is printed, and the screen stays unchanged.
            JSONObject json = new JSONObject(result);
            String status = json.getString("status_code");
            if (status.equalsIgnoreCase("1")) {
                String message = json.getString("message");
                // message holds a JSON document encoded as a string, so it is parsed a second time
                // to reach txnId.
                JSONObject messageJson = new JSONObject(message);
                // txnId is stored on the activity first and then copied from there into the intent
                // extras.
                activity.txnId = messageJson.getString("txnId");
                Intent intent = new Intent(activity, AadhaarVerifyOTP.class);
                intent.putExtra("TxnId", activity.txnId);
                intent.putExtra("AadhaarNo", activity.aadhaarNo);
                intent.putExtra("crno", activity.crno);
                activity.startActivity(intent);
                // finish removes this screen, so Back from the verify step does not return to it.
                activity.finish();
            } else {
                String message = json.getString("message");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setCancelable(true);
                // The OK button uses a DialogClickListener from another package, with mode 1.
                builder.setPositiveButton("OK", new com.lorrovia.atompaynetzsdk.DialogClickListener(activity, 1));
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = AadhaarGenerateOTP.DEFAULT_VALUE;
        AadhaarGenerateOTP activity = this.activity;
        g0.s(activity, error);
    }
}
