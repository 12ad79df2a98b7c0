/*
 * Turns the confirm-OTP response for LinkConfirmOTP into navigation or an error dialog. Status "1"
 * reads the patient details, each falling back to "NA" when its key is absent. It then passes them
 * with the activity's crno and authModeCode to ConfirmLinking and finishes. Status "0" and any
 * other status each show a dialog whose OK handler is LinkConfirmOtpDialogListener with variant 0
 * or 1. Volley errors are passed with the activity to g0.s.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkConfirmOtpCallback implements Response.Listener, Response.ErrorListener {
    public final LinkConfirmOTP activity;

    public LinkConfirmOtpCallback(LinkConfirmOTP activity) {

        this.activity = activity;
    }

    public final void onResponse(Object response) {
        String responseText = (String) response;
        LinkConfirmOTP activity = this.activity;

        try {
            // A body that is not JSON throws here; the outer catch prints the stack trace and the
            // screen stays as it is.
            JSONObject j =  new JSONObject(responseText);

            // Unlike the patient fields, "status" has no fallback, so a missing status key also
            // ends in the outer catch.
            String status = j.getString("status");
            if (status.equalsIgnoreCase("1")) {

                // Each field has its own try block, so one missing key only replaces that field
                // with "NA", e.g. a reply without patAddress still navigates, with address "NA".
                String name1;
                try {
                    name1 = j.getString("patName");
                } catch (JSONException e)
                {
                    name1 = "NA";
                }

                String healthid;
                try {
                    healthid = j.getString("patNdhmHealthId");
                } catch (JSONException e)
                {
                    healthid = "NA";
                }
                String gender1;
                try {
                    String gender = j.getString("patGender");
                    // The comparison ignores case: "m" gives "Male" and "f" gives "Female". Any
                    // other code, such as "O", gives "NA", as does a missing key.
                    if (gender.equalsIgnoreCase("M")) {
                        gender1 = "Male";
                    } else if (gender.equalsIgnoreCase("F")) {
                        gender1 = "Female";
                    } else {
                        gender1 = "NA";
                    }
                } catch (JSONException e)
                {
                    gender1 = "NA";
                }
                String dob;
                try {
                    // The date of birth from patDob is sent under the extra key "yob".
                    dob = j.getString("patDob");
                } catch (JSONException e)
                {
                    dob = "NA";
                }

                String address;
                try {
                    address = j.getString("patAddress");
                } catch (JSONException e)
                {
                    address = "NA";
                }
                String state;
                try {
                     state = j.getString("state");
                }
                catch (JSONException e)
                {
                    state = "NA";
                }
                String district ;
                try {
                    district = j.getString("district");
                } catch (JSONException e)
                {
                    district  = "NA";
                }
                String mobileno ;
                try {
                    mobileno = j.getString("mobileno");
                } catch (JSONException e)
                {
                    mobileno  = "NA";
                }


                Intent intent = new Intent(activity, ConfirmLinking.class);
                intent.putExtra("name",name1);
                intent.putExtra("healthid", healthid);
                intent.putExtra("yob",dob);
                intent.putExtra("gender",gender1);
                intent.putExtra("mobileno",mobileno);
                intent.putExtra("address",address);
                intent.putExtra("state",state);
                intent.putExtra("district",district);
                intent.putExtra("crno",activity.crno);
                // The activity's authModeCode travels under the key "actionflag".
                intent.putExtra("actionflag",activity.authModeCode);
                activity.startActivity(intent);
                activity.finish();

            } else if (status.equalsIgnoreCase("0")) {
                // Status "0" uses variant 0, which only closes the dialog and goes to the patient
                // home.
                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Something went wrong. Please try again later.");
                m2.setCancelable(true);
                m2.setPositiveButton("OK", new LinkConfirmOtpDialogListener(activity,0));

                m2.create().show();


            } else {
                // Any other status, e.g. "2", uses variant 1, which also blanks the health ID and
                // OTP inputs before going home.
                AlertDialog.Builder m2 = new android.app.AlertDialog.Builder(activity);
                m2.setMessage("Something went wrong. Please try again.");
                m2.setCancelable(true);

                m2.setPositiveButton("OK", new LinkConfirmOtpDialogListener(activity,1));


                m2.create().show();
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final void onErrorResponse(VolleyError error) {
        LinkConfirmOTP activity = this.activity;
        g0.s(activity,error);
    }
}
