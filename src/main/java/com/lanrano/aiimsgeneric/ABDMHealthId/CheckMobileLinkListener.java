/*
 * Handles the reply to the mobile-number check for a CheckAndGenerateMobileOTP screen. On
 * status_code "1", the nested message JSON gives mobileLinked and txnId, and both are stored on
 * the screen. The value "true" moves on to AadhaarCreateHealthID with the transaction id, Aadhaar
 * number, mobile number and crno, then finishes this screen. Every other outcome shows a dialog
 * whose OK button, through ResetFieldClickListener, clears the mobile number field, focuses it and
 * re-enables submit so the user can try another number.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class CheckMobileLinkListener implements Response.Listener<String>, Response.ErrorListener
{

    private final CheckAndGenerateMobileOTP activity;

    public CheckMobileLinkListener(CheckAndGenerateMobileOTP activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        CheckAndGenerateMobileOTP context = this.activity;
        try
        {
            JSONObject jsonObject = new JSONObject(response);

            String status_code = jsonObject.getString("status_code");

            if (status_code.equalsIgnoreCase("1"))
            {
                String mgs = jsonObject.getString("message");

                JSONObject object = new JSONObject(mgs);
                context.mobileLinked = object.getString("mobileLinked");
                context.txnId = object.getString("txnId");

                // mobileLinked is compared as text ignoring case, so "TRUE" also passes; a value
                // that is neither true nor false falls to the last branch.
                if (context.mobileLinked.equalsIgnoreCase("true"))
                {
                    Intent intent = new Intent(context, AadhaarCreateHealthID.class);
                    intent.putExtra("TxnId", context.txnId);
                    // The extra key is spelled AadharNo here, unlike the AadhaarNo key that
                    // AadhaarVerifyOtpListener uses when it opens this screen.
                    intent.putExtra("AadharNo", context.aadhaarNo);
                    intent.putExtra("MobileNo", context.mobileNo);
                    intent.putExtra("crno", context.crno);
                    context.startActivity(intent);
                    context.finish();
                }
                else if (context.mobileLinked.equalsIgnoreCase("false"))
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Mentioned Mobile Number is not registered with Aadhaar Card.");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new ResetFieldClickListener(context, 0));

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                else
                {
                    // This reads the outer message, so the dialog shows the raw JSON text that was
                    // parsed above.
                    String message1 = jsonObject.getString("message");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message1);
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new ResetFieldClickListener(context, 1));

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
            else
            {
                String mgs = jsonObject.getString("message");
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(mgs);
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "OK",
                        new ResetFieldClickListener(context, 2));

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
        }
        catch (Exception es)
        {
            // Parse failures, including a missing mobileLinked or txnId, are only printed: no
            // dialog appears and nothing on the screen changes from here.
            es.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        CheckAndGenerateMobileOTP context = this.activity;
        g0.s(context, error);

    }
}
