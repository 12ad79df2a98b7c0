/*
 * Handles the reply to VerifyOTP's OTP check. On status_code "1" it parses the nested JSON in
 * message for a token. It then opens CreateHealthID with the transaction id, token, mobile number
 * and crno, and closes the OTP screen. Any other status shows the server's message in a dialog,
 * and network errors go to g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class VerifyOTPResponseListener implements Response.Listener, Response.ErrorListener {
    public final VerifyOTP activity;

    public VerifyOTPResponseListener(VerifyOTP activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultValue = VerifyOTP.DEFAULT_VALUE;
        VerifyOTP activity = this.activity;
        g0.s(activity, error);
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        int defaultValue = VerifyOTP.DEFAULT_VALUE;
        VerifyOTP activity = this.activity;

        try {
            // A null or malformed response, or a missing key, throws and is caught below. Only a
            // stack trace is printed, and the screen is left as it is.
            JSONObject json = new JSONObject(result);
            String status = json.getString("status_code");
            if (status.equalsIgnoreCase("1")) {
                String message = json.getString("message");
                // message is itself a JSON string, so it is parsed again to get token.
                JSONObject messageJson = new JSONObject(message);
                activity.token = messageJson.getString("token");
                Intent intent = new Intent(activity, CreateHealthID.class);
                intent.putExtra("TxnId", activity.txnId);
                intent.putExtra("Token", activity.token);
                intent.putExtra("MobileNo", activity.mobileNo);
                intent.putExtra("crno", activity.crno);
                activity.startActivity(intent);
                // Finishing keeps Back from returning to an OTP screen that has already been used.
                activity.finish();
            } else {
                String message = json.getString("message");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setCancelable(true);
                // The OK button uses a DialogClickListener from another package, with mode 4.
                builder.setPositiveButton("OK", new com.lorrovia.atompaynetzsdk.DialogClickListener(activity, 4));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
