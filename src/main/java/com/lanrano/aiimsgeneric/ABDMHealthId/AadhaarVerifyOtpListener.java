/*
 * Handles the reply to the Aadhaar OTP verification request, as the Volley success and error
 * listener for one AadhaarVerifyOTP screen. A status_code of "1" means the message field holds a
 * nested JSON string. Its txnId is stored on the screen and passed, with the Aadhaar number and
 * crno, to CheckAndGenerateMobileOTP before this screen finishes. Any other code shows the
 * server's message in a dialog.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class AadhaarVerifyOtpListener
        implements Response.Listener<String>, Response.ErrorListener
{
    private final AadhaarVerifyOTP activity;

    public AadhaarVerifyOtpListener(AadhaarVerifyOTP activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        AadhaarVerifyOTP context = this.activity;
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            String status_code = jsonObject.getString("status_code");

            // The comparison ignores case, so "1" is the only success value; a missing status_code
            // throws and lands in the catch below.
            if (status_code.equalsIgnoreCase("1"))
            {
                String mgs = jsonObject.getString("message");

                // The message value is itself JSON text, so it is parsed a second time; if txnId
                // is absent, the exception is caught below and the user stays on this screen with
                // no dialog.
                context.txnId = (new JSONObject(mgs)).getString("txnId");

                Intent checkOtpIntent = new Intent(context, CheckAndGenerateMobileOTP.class);

                checkOtpIntent.putExtra("TxnId", context.txnId);
                checkOtpIntent.putExtra("AadhaarNo", context.aadhaarNo);
                checkOtpIntent.putExtra("crno", context.crno);

                context.startActivity(checkOtpIntent);
                context.finish();
            }
            else
            {
                String mgs = jsonObject.getString("message");
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(mgs);
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "OK",
                        new com.lorrovia.atompaynetzsdk.DialogClickListener(context, 2)
                );

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
        catch (Exception es)
        {
            es.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AadhaarVerifyOTP context = this.activity;
        g0.s(context, error);
    }
}
