/*
 * Handles the Volley result of the OTP generation request for GenerateOTP. On success it takes the
 * transaction ID from a nested JSON message, stores it on the activity and opens VerifyOTP with
 * the mobile number and crno. Otherwise it shows the server message in a dialog. Network errors
 * are passed with the activity to g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class GenerateOtpCallback implements Response.Listener, Response.ErrorListener {
    public final GenerateOTP activity;

    public GenerateOtpCallback(GenerateOTP activity) {

        this.activity = activity;
    }

    public final void onResponse(Object response) {
        String response1 = (String) response;
        GenerateOTP activity = this.activity;
        try {
            // A malformed body or a missing key is caught by the empty catch below, so neither
            // navigation nor a dialog happens.
            JSONObject j = new JSONObject((String) response1);


          if (j.getString("status_code").equalsIgnoreCase("1"))
          {

              String response2 =  j.getString("message");
              // On success "message" holds a JSON object encoded as a string, so it is parsed a
              // second time, e.g. {"status_code":"1","message":"{\"txnId\":\"abc\"}"} gives txnId
              // "abc".
              JSONObject j2 = new JSONObject(response2);
              activity.txnId  =  j2.getString("txnId");


              Intent intent=new Intent(activity,VerifyOTP.class);
              intent.putExtra("TxnId",activity.txnId);
              intent.putExtra("MobileNo",activity.mobileNo);
              intent.putExtra("crno",activity.crno);
              activity.startActivity(intent);
              // Finishing removes this screen from the back stack, so Back from VerifyOTP does not
              // return here.
              activity.finish();
          }
          else {

              // On failure "message" is plain text and is shown as it stands.
              String msg =  j.getString("message");
              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setMessage(msg);
              builder.setCancelable(true);
              builder.setPositiveButton("OK", new com.lorrovia.atompaynetzsdk.DialogClickListener(activity, 3));
              builder.create().show();
          }



        } catch (Exception e) {
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GenerateOTP activity = this.activity;
        g0.s(activity,error);
    }
}
