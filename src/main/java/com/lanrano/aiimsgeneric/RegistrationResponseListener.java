/*
 * Handles replies to RegistrationActivity's requests, choosing the handling by mode. Mode 0 and
 * the default mode both handle the registration submit. On success they call the activity's
 * sendSmsRequest with the returned patient data. On known failure messages they show dialogs wired
 * to DialogButtonListener actions, and the two modes differ only in those action codes. Mode 1
 * handles a duplicate check and shows a warning only when a count is positive. The mobile number,
 * patient name and father name given to the constructor appear only in dialog text.
 */
package com.lanrano.aiimsgeneric;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lanrano.aiimsnagpur.R;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegistrationResponseListener implements Response.Listener {

    public final int mode;
    public final RegistrationActivity activity;
    public final String mobileNo;
    public final String patientName;
    public final String fatherName;

    public RegistrationResponseListener(RegistrationActivity activity, String mobileNo, String patientName, String fatherName, int mode) {

        this.mode = mode;
        this.activity = activity;
        this.mobileNo = mobileNo;
        this.patientName = patientName;
        this.fatherName = fatherName;
    }

    @Override
    public void onResponse(Object object) {
        switch (this.mode) {
            case 0:
                String response = (String) object;
                // The button is re-enabled and the progress view hidden before parsing, so the
                // form is usable whatever the outcome. A null reply does nothing further.
                activity.btn_register.setEnabled(true);
                activity.progressView.setVisibility(View.GONE);

                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // On status "1", the reply's name, CR number, gender and age are sent with
                        // the session's stored mobile number, not the constructor's mobileNo.
                        if (json.getString("status").equals("1")) {
                            String patName = json.getString("patName");
                            String crNo = json.getString("CrNo");
                            String patGender = json.getString("patGender");
                            String patAge = json.getString("patAge");
                            activity.sendSmsRequest(activity.session.getMobileNo(), patName, crNo, patGender, patAge);

                        } else if (json.getString("status").equals("0") && json.getString("msg").equalsIgnoreCase("Duplicate Registration")) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                            adb.setMessage("Multiple Registrations found on Mobile Number:" + mobileNo + " Patient's Name:" + patientName + " and Father's Name:" + fatherName);
                            adb.setCancelable(true);
                            // OK uses action 8, which restarts the registration screen. Cancel
                            // uses action 9, which reaches DialogButtonListener's default and only
                            // closes the dialog.
                            adb.setPositiveButton("OK", new DialogButtonListener(activity, 8));
                            adb.setNegativeButton("Cancel", new DialogButtonListener(activity, 9));
                            adb.create().show();

                        } else if (json.getString("status").equals("0") && (json.getString("msg").contains("Maximum"))) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                            adb.setMessage("Maximum registrations have been completed for this mobile number.");
                            adb.setCancelable(true);
                            adb.setPositiveButton("OK", new DialogButtonListener(activity, 0));
                            adb.create().show();
                        } else {
                                Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_register_patient), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A reply without status, or a success reply missing patName, CrNo,
                        // patGender or patAge, makes getString throw and lands here.
                        activity.progressView.setVisibility(View.GONE);
                        e.printStackTrace();
                        activity.btn_register.setEnabled(true);

                    }
                }
                break;

            case 1:
                String data = (String) object;
                try {
                    // The body is re-decoded from Latin-1 characters to UTF-8 text, the same way
                    // as in the patient lookup reply.
                    data = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    JSONObject jsonobject = new JSONObject(data);
                    String status = jsonobject.getString("status");
                    // Both counts must be present and parse as integers. Otherwise the exception
                    // is printed and no dialog appears.
                    String duplicatecount = jsonobject.getString("duplicatecount");
                    String multiplecount = jsonobject.getString("multiplecount");


                    // The duplicate count is checked first, so when both counts are positive only
                    // this dialog shows. For example, duplicatecount "0" with multiplecount "2"
                    // shows the Continue dialog instead. OK (action 4) restarts the screen and
                    // Cancel (action 5) only closes the dialog.
                    if (status.equalsIgnoreCase("1") && Integer.parseInt(duplicatecount) > 0) {

                        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                        adb.setMessage("Duplicate Registration found on Mobile Number: " + mobileNo + " Patient's Name: " + patientName + " and Father's Name: " + fatherName);
                        adb.setCancelable(true);
                        adb.setPositiveButton("OK", new DialogButtonListener(activity, 4));
                        adb.setNegativeButton("Cancel", new DialogButtonListener(activity, 5));
                        adb.create().show();

                    } else if (status.equalsIgnoreCase("1") && Integer.parseInt(multiplecount) > 0) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                        adb.setMessage("Multiple Registrations found on Patient's Name: " + patientName + " and Father's Name: " + fatherName + ". Do you want to continue?");
                        adb.setCancelable(true);
                        // Continue (action 6) and Cancel (action 7) both only close the dialog,
                        // leaving the form as it was.
                        adb.setPositiveButton("Continue", new DialogButtonListener(activity, 6));
                        adb.setNegativeButton("Cancel", new DialogButtonListener(activity, 7));
                        adb.create().show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Same handling as mode 0, but with actions 1, 2 and 3. Duplicate OK restarts the
            // screen, duplicate Cancel closes the dialog, and the Maximum dialog's OK finishes the
            // activity.
            default:
                String response1 = (String) object;
                activity.btn_register.setEnabled(true);
                activity.progressView.setVisibility(View.GONE);

                if (response1 != null) {
                    try {
                        JSONObject json = new JSONObject(response1);
                        if (json.getString("status").equals("1")) {
                            String patName = json.getString("patName");
                            String crNo = json.getString("CrNo");
                            String patGender = json.getString("patGender");
                            String patAge = json.getString("patAge");
                            activity.sendSmsRequest(activity.session.getMobileNo(), patName, crNo, patGender, patAge);

                        } else if (json.getString("status").equals("0") && json.getString("msg").equalsIgnoreCase("Duplicate Registration")) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                            adb.setMessage("Multiple Registrations found on Mobile Number:" + mobileNo + " Patient's Name:" + patientName + " and Father's Name:" + fatherName);
                            adb.setCancelable(true);
                            adb.setPositiveButton("OK", new DialogButtonListener(activity, 1));
                            adb.setNegativeButton("Cancel", new DialogButtonListener(activity, 2));
                            adb.create().show();

                        } else if (json.getString("status").equals("0") && (json.getString("msg").contains("Maximum"))) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                            adb.setMessage("Maximum registrations have been completed for this mobile number.");
                            adb.setCancelable(true);
                            adb.setPositiveButton("OK", new DialogButtonListener(activity, 3));
                            adb.create().show();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.unable_to_register_patient), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        activity.progressView.setVisibility(View.GONE);
                        e.printStackTrace();
                        activity.btn_register.setEnabled(true);

                    }
                }
                break;
        }
    }
}
