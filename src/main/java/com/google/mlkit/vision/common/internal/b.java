/*
 * One instance serves as the Volley success and error listener and the smiley-rating listener for
 * many unrelated screens. The int a_3, fixed at construction, picks a branch, and b_2 is cast to
 * the class that branch expects, so a mismatched pair throws ClassCastException at the cast.
 * Success bodies go from onResponse to a(String), which parses JSON and then updates the screen,
 * starts the next activity or shows a message. onErrorResponse hides progress UI and reports the
 * failure. Codes a switch does not list fall to its default: the tariff list in a,
 * EstampingActivity in onErrorResponse.
 */
package com.google.mlkit.vision.common.internal;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;


import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.ResponseScreenActivity;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.AbhaCardActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.PrescriptionPreviewActivity;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffActivity;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffItem;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.billing.TariffBilling;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;
import java.util.Date;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Shared callback object: {@code a_3} selects the behaviour, {@code b_2} holds the object it acts on.
 */
public final class b implements Response.Listener, Response.ErrorListener, SmileRating.OnRatingSelectedListener {

    /**
     * Every case makes the same call, so all branching happens in a(String); the body is cast to
     * String, so a response of any other type throws ClassCastException here.
     */
    @Override
    public final void onResponse(Object response) {
        switch (a_3) {
            case 7:
                a((String) response);
                return;
            case 8:
                a((String) response);
                return;
            case 9:
                a((String) response);
                return;
            case 15:
                a((String) response);
                return;
            case 16:
                a((String) response);
                return;
            case 21:
                a((String) response);
                return;
            default:
                a((String) response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Read once and cast per branch; the cast decides which screen's fields are touched, so
        // a_3 and b_2 must have been built as a matching pair.
        Object target = this.b_2;
        switch (this.a_3) {
            // The progress dialog is dismissed before the toast so the screen is usable again once
            // the message appears.
            case 10: {
                error.printStackTrace();
                LoginWithAbhaNumber loginWithAbhaNumber = (LoginWithAbhaNumber) target;
                loginWithAbhaNumber.progressDialog.dismiss();
                Toast.makeText(loginWithAbhaNumber, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                return;
            }
            case 11: {
                AbhaCardActivity abhaCardActivity = (AbhaCardActivity) target;
                abhaCardActivity.progressDialog.dismiss();
                Toast.makeText(abhaCardActivity, "Something went wrong Please try Again later", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                return;
            }
            // Hides only the QR loader, then offers a retry dialog so the user can request the
            // code again.
            case 12: {
                ProfileActivity profileActivity = (ProfileActivity) target;
                profileActivity.qrLoader.setVisibility(View.GONE);
                Toast.makeText(profileActivity, "Unable to get Qr Code. Please reload", Toast.LENGTH_SHORT).show();
                ProfileActivity.showRetryDialog(profileActivity);
                error.printStackTrace();
                return;
            }
            // Codes 13 and 19 only print the trace and change no UI, so any progress indicator the
            // caller showed stays as it was.
            case 13:
                error.printStackTrace();
                return;
            case 14: {
                VerifyOtpWithMobileNO verifyOtpWithMobileNO = (VerifyOtpWithMobileNO) target;
                verifyOtpWithMobileNO.loadingDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(verifyOtpWithMobileNO, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Hides the progress card first, then hands the activity and the error to g0.s.
            case 17: {
                DeskActivity deskActivity = (DeskActivity) target;
                deskActivity.progressCard.setVisibility(View.GONE);
                g0.s(deskActivity, error);
                return;
            }
            // Re-enables both accept and reject buttons, which the request presumably disabled, so
            // the user can try the status update again.
            case 18: {
                PrescriptionPreviewActivity prescriptionPreviewActivity = (PrescriptionPreviewActivity) target;
                prescriptionPreviewActivity.progressView.setVisibility(View.GONE);
                prescriptionPreviewActivity.acceptButton.setEnabled(true);
                prescriptionPreviewActivity.rejectButton.setEnabled(true);
                Toast.makeText(prescriptionPreviewActivity, "Unable to update status.Try again after sometime.", Toast.LENGTH_SHORT).show();
                return;
            }
            case 19:
                error.printStackTrace();
                return;
            // getActivity returns null once the fragment is detached; the check skips reporting in
            // that case instead of passing null on.
            case 20: {
                Fragment dactivity = (DoctorReportFragment) target;
                if (dactivity.getActivity() != null) {
                    g0.s(dactivity.getActivity(), error);
                }
                return;
            }
            // Same detached-fragment guard as case 20, applied to the report table fragment.
            case 22: {
                Fragment activity = (ReportTableFragment) target;
                if (activity.getActivity() != null) {
                    g0.s(activity.getActivity(), error);
                }
                return;
            }
            case 24: {
                Activity appointmentRescheduleActivity = (AppointmentRescheduleActivity) target;
                Toast.makeText(appointmentRescheduleActivity, "Unable to fetch holiday list.", Toast.LENGTH_LONG).show();
                appointmentRescheduleActivity.finish();
                return;
            }
            // fillInStackTrace only records the current stack into the error object; nothing is
            // printed.
            case 25: {
                TariffBilling tariffBilling = (TariffBilling) target;
                tariffBilling.progressView.setVisibility(View.GONE);
                g0.s(tariffBilling, error);
                error.fillInStackTrace();
                return;
            }
            case 26:
                g0.s((WebViewActivity) target, error);
                return;
            // Switches the layout to its error state: progress and content hidden, error and
            // no-record views shown.
            case 27: {
                eVisitDeptUnitList eVisitDeptUnit = (eVisitDeptUnitList) target;
                eVisitDeptUnit.progressView.setVisibility(View.GONE);
                eVisitDeptUnit.errorView.setVisibility(View.VISIBLE);
                eVisitDeptUnit.contentView.setVisibility(View.GONE);
                eVisitDeptUnit.noRecordView.setVisibility(View.VISIBLE);
                g0.s(eVisitDeptUnit, error);
                return;
            }
            // Reached by every code not listed above, including the success-only codes 7, 8, 9,
            // 15, 16 and 21, and always casts the target to EstampingActivity.
            default: {
                EstampingActivity estampingActivity = (EstampingActivity) target;
                estampingActivity.progressView.setVisibility(View.GONE);
                g0.s(estampingActivity, error);
                return;
            }
        }
    }

    /**
     * Handles a success body for the screen chosen by a_3. Most branches parse the expected
     * fields; on JSONException they reparse the body as an error envelope of the form isSuccess 0
     * with Error.details[0].message and toast that message, and if that second parse also fails
     * they show a generic toast. An envelope whose isSuccess is not 0, or whose details array is
     * empty, produces no message at all.
     */
    public final void a(String response) {
        Object target = this.b_2;
        switch (this.a_3) {
            // Dismissing the dialog before parsing means it closes whichever path follows.
            case 7: {
                LinkABHANumberActivity activity = (LinkABHANumberActivity) target;
                activity.progressDialog.dismiss();
                try {
                    JSONObject jsonBody = new JSONObject(response);
                    activity.abhaNumber = jsonBody.getString("healthIdNumber");
                    JSONArray authMethodsArray = jsonBody.getJSONArray("authMethods");
                    // Matches on the array's JSON text, so a method name anywhere in it counts;
                    // when both are present MOBILE_OTP wins because it is tested first.
                    if (authMethodsArray.toString().contains("MOBILE_OTP")) {
                        LinkABHANumberActivity.sendInitOtpRequest(activity, activity.abhaNumber, "MOBILE_OTP");
                    } else if (authMethodsArray.toString().contains("AADHAAR_OTP")) {
                        LinkABHANumberActivity.sendInitOtpRequest(activity, activity.abhaNumber, "AADHAAR_OTP");
                    } else {
                        Toast.makeText(activity, "Invalid Auth", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // getInt throws when isSuccess is absent, which sends control to the
                        // generic-toast catch below.
                        if (jsonResponse.getInt("isSuccess") == 0) {
                            JSONArray detailsArray = jsonResponse.getJSONObject("Error").getJSONArray("details");
                            if (detailsArray.length() > 0) {
                                String message = detailsArray.getJSONObject(0).getString("message");
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e2) {
                        Toast.makeText(activity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                        e2.printStackTrace();
                    }
                }
                return;
            }
            // The server's success flag is forwarded as status, while abhaNumber and abhaAddress
            // are copied from the intent that opened this screen.
            case 8: {
                LinkOtpActivity activity2 = (LinkOtpActivity) target;
                activity2.progressDialog.dismiss();
                try {
                    Boolean isSuccess = new JSONObject(response).getBoolean("success");
                    String abhaNumber = activity2.getIntent().getStringExtra("abhaNumber");
                    String abhaAddress = activity2.getIntent().getStringExtra("abhaAddress");
                    Intent intent = new Intent(activity2, ResponseScreenActivity.class);
                    intent.putExtra("abhaNumber", abhaNumber);
                    intent.putExtra("abhaAddress", abhaAddress);
                    intent.putExtra("linkWithAbha", true);
                    intent.putExtra("status", isSuccess);
                    // Finishing before starting the next screen removes the OTP screen from the
                    // back stack, so Back does not return to it.
                    activity2.finish();
                    activity2.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        JSONObject jsonResponse2 = new JSONObject(response);
                        if (jsonResponse2.getInt("isSuccess") == 0) {
                            JSONArray detailsArray2 = jsonResponse2.getJSONObject("Error").getJSONArray("details");
                            if (detailsArray2.length() > 0) {
                                String message = detailsArray2.getJSONObject(0).getString("message");
                                Toast.makeText(activity2, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e2) {
                        Toast.makeText(activity2, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                        e2.printStackTrace();
                    }
                }
                return;
            }
            case 9: {
                LoginOtpActivity loginOtpActivity = (LoginOtpActivity) target;
                loginOtpActivity.progressDialog.dismiss();
                try {
                    JSONObject myRes = new JSONObject(response);
                    String txnId = myRes.getString("transactionId");
                    myRes.getString("mobileEmail");
                    JSONArray jsonArray = myRes.getJSONArray("mappedPhrAddress");
                    // An empty mappedPhrAddress array means no address is linked, so the user gets
                    // a toast and stays on the OTP screen.
                    if (jsonArray.length() > 0) {
                        Intent intent = new Intent(loginOtpActivity, SelectAbhaAddressActivity.class);
                        intent.putExtra("txnId", txnId);
                        intent.putExtra("loginMethod", "MOBILE");
                        intent.putExtra("mappedPhrAddress", jsonArray.toString());
                        // These extras are copied from the incoming intent; any that were never
                        // set arrive as null, and intentForLinking defaults to false.
                        intent.putExtra("authMethod", loginOtpActivity.getIntent().getStringExtra("authMethod"));
                        intent.putExtra("intentForLinking", Boolean.valueOf(loginOtpActivity.getIntent().getBooleanExtra("intentForLinking", false)));
                        intent.putExtra("mobileno", loginOtpActivity.getIntent().getStringExtra("mobileno"));
                        intent.putExtra("crno", loginOtpActivity.getIntent().getStringExtra("crno"));
                        intent.putExtra("abdmlinkConfirm", loginOtpActivity.getIntent().getStringExtra("abdmlinkConfirm"));
                        intent.putExtra("abdmlinkHosCode", loginOtpActivity.getIntent().getStringExtra("abdmlinkHosCode"));
                        intent.putExtra("abhaLinkingStatus", loginOtpActivity.getIntent().getStringExtra("abhaLinkingStatus"));
                        intent.putExtra("patdetailurl", loginOtpActivity.getIntent().getStringExtra("patdetailurl"));
                        intent.putExtra("Fname", loginOtpActivity.getIntent().getStringExtra("Fname"));
                        intent.putExtra("Lname", loginOtpActivity.getIntent().getStringExtra("Lname"));
                        intent.putExtra("Address", loginOtpActivity.getIntent().getStringExtra("Address"));
                        intent.putExtra("GenderCode", loginOtpActivity.getIntent().getStringExtra("GenderCode"));
                        loginOtpActivity.finish();
                        loginOtpActivity.startActivity(intent);
                    } else {
                        Toast.makeText(loginOtpActivity, "ABHA Profile not found", Toast.LENGTH_SHORT).show();
                    }
                    // Both the try and the catch end in return, which keeps case 9 from falling
                    // through into case 15.
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        if (jsonResponse.getInt("isSuccess") == 0) {
                            JSONArray jsonArray = jsonResponse.getJSONObject("Error").getJSONArray("details");
                            if (jsonArray.length() > 0) {
                                String message = jsonArray.getJSONObject(0).getString("message");
                                Toast.makeText(loginOtpActivity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e4) {
                        Toast.makeText(loginOtpActivity, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                        e4.printStackTrace();
                    }
                    return;
                }
            }
            // The body here is a top-level JSON array handed straight to populateSpinner; this
            // branch has no dialog to dismiss.
            case 15:
                try {
                    JSONArray jsonArray2 = new JSONArray(response);
                    CreatePhrAddressActivity.populateSpinner((CreatePhrAddressActivity) target, jsonArray2);
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    Toast.makeText((CreatePhrAddressActivity) target, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
                return;
            // Needs both status and tokenNumber; if either key is missing the error-envelope path
            // runs and no navigation happens.
            case 16: {
                ResultActivity activity3 = (ResultActivity) target;
                activity3.progressDialog.dismiss();
                try {
                    JSONObject jsonResponse3 = new JSONObject(response);
                    String qrStatus = jsonResponse3.getString("status");
                    String qrToken = jsonResponse3.getString("tokenNumber");
                    Intent intent4 = new Intent(activity3, ResponseScreenActivity.class);
                    intent4.putExtra("QR_STATUS", qrStatus);
                    intent4.putExtra("QR_TOKEN", qrToken);
                    // The token and its issue time in epoch milliseconds are saved to the default
                    // shared preferences; apply writes them asynchronously, before the next screen
                    // starts.
                    Date date = new Date(System.currentTimeMillis());
                    PreferenceManager.getDefaultSharedPreferences(activity3.getBaseContext()).edit()
                            .putString("qrToken", qrToken).putLong("qrTokenTime", date.getTime()).apply();
                    activity3.finish();
                    activity3.startActivity(intent4);
                } catch (JSONException e24) {
                    e24.printStackTrace();
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        if (jsonResponse.getInt("isSuccess") == 0) {
                            JSONArray detailsArray = jsonResponse.getJSONObject("Error").getJSONArray("details");
                            if (detailsArray.length() > 0) {
                                String message = detailsArray.getJSONObject(0).getString("message");
                                Toast.makeText(activity3, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e32) {
                        Toast.makeText(activity3, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                        e32.printStackTrace();
                    }
                }
                return;
            }
            // The token is passed on to fetch the reports; if it cannot be read, the progress card
            // is hidden with no message to the user.
            case 21:
                try {
                    String token3 = new JSONObject(response).getString("token");
                    ReportListFragment.sendReportRequest((ReportListFragment) target, token3);
                } catch (JSONException e22) {
                    e22.fillInStackTrace();
                    ((ReportListFragment) target).progressCard.setVisibility(View.GONE);
                }
                return;
            // Handles every code not listed above by building the tariff list; the progress view
            // is hidden before parsing so it disappears even when parsing fails.
            default: {
                ArrayList<TariffItem> tariffList = new ArrayList<>();
                TariffActivity tariffActivity = (TariffActivity) target;
                tariffActivity.progressView.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // getString throws on any missing key, so one bad element aborts the whole
                    // list: with three elements where the second lacks tariffCharge, the loop
                    // stops at i = 1 and no adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tariffJsonObject = jsonArray.getJSONObject(i);
                        String patCategory = tariffJsonObject.getString("patCategory");
                        String tariffName = tariffJsonObject.getString("tariffName");
                        String tariffCharge = tariffJsonObject.getString("tariffCharge");
                        tariffJsonObject.getString("tariffServiceID");
                        tariffList.add(new TariffItem(patCategory, tariffName, tariffCharge));
                    }
                    if (tariffActivity != null) {
                        // The adapter is kept on the activity as well as set on the list view, so
                        // the activity can reach it later.
                        tariffActivity.tariffAdapter = new TariffAdapter(0, tariffActivity, tariffList);
                        tariffActivity.listView.setAdapter(tariffActivity.tariffAdapter);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Ignores a_3 and always casts the target to FeedbackActivity; the smiley index is stored as
     * its decimal string, and the reselected flag is not read.
     */
    @Override
    public final void onRatingSelected(int smiley, boolean reselected) {
        String strVal = String.valueOf(smiley);
        ((FeedbackActivity) this.b_2).answers.rating3 = strVal;
    }

    /**
     * The same type code drives both listener switches, so one instance pairs a single screen with
     * a single request's success and error handling.
     */
    public b(Object target, int type) {
        this.a_3 = type;
        this.b_2 = target;
    }

    /**
     * Type code selecting the branch in each switch; values outside the listed cases take the
     * default branch.
     */
    public final int a_3;
    /**
     * The screen or fragment the callbacks act on, cast per branch according to a_3.
     */
    public final Object b_2;
}
