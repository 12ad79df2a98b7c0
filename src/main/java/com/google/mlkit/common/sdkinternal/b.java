/*
 * Acts as a Volley success and error listener for many screens. The constructor stores a target
 * and an integer type, and each callback switches on type, casts target to the class that branch
 * expects and updates it. onResponse sends every response, as a String, into handleResponse, which
 * parses the JSON and then hides progress views, shows toasts, saves values on the target, starts
 * a follow-up request or opens the next screen. onErrorResponse has its own set of type codes for
 * failed requests. If target's class does not match the branch chosen by type, the first cast
 * throws ClassCastException.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateProfile;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreatePhrAddressActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;
import com.norrodor.sovary.qrscanner.share.ResultActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportDateComparator;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewAsyncTask;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.model.TextTriple;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b implements Response.Listener, Response.ErrorListener {
    // Selects which screen's callback logic runs for this instance.
    public final int type;
    public final Object target;

    public b(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Success codes are 9, 10, 16, 17, 22 and 27; any other value reaches the default branch,
     * which treats target as an eVisitDeptUnitList.
     */
    public final void handleResponse(String str) {
        switch (this.type) {
            case 9:
                ((LinkOtpActivity) this.target).progressDialog.dismiss();
                try {
                    // The body must contain transactionId. The value is stored in abhaNumber and
                    // passed to a link ApiRequest, which is added to the RequestQueue obtained for
                    // the application context.
                    String string = new JSONObject(str).getString("transactionId");
                    Object obj = this.target;
                    ((LinkOtpActivity) obj).abhaNumber = string;
                    Context context = (LinkOtpActivity) obj;
                    RequestQueue requestQueue = com.google.firebase.b.i(context.getApplicationContext());
                    ApiRequest apiRequest = new ApiRequest(context, "https://health-gateway.example/hip/phr/profile/phr/link", new com.google.mlkit.vision.common.internal.b(context, 8), new com.airbnb.lottie.network.c(context, 10), string, 1);
                    // Waits 10000 ms for the first attempt, allows one retry and uses Volley's
                    // default backoff multiplier.
                    apiRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    requestQueue.add(apiRequest);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body without transactionId is re-read as an error envelope. When isSuccess
                    // equals 0, the message of the first entry in Error.details is toasted; any
                    // other isSuccess, or an empty details array, ends with no message.
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (jSONObject.getInt("isSuccess") == 0) {
                            JSONArray jSONArray = jSONObject.getJSONObject("Error").getJSONArray("details");
                            if (jSONArray.length() > 0) {
                                Toast.makeText((LinkOtpActivity) this.target, jSONArray.getJSONObject(0).getString("message"), 0).show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException e2) {
                        // Reached when the body is not JSON or lacks isSuccess, Error, details or
                        // the first entry's message.
                        Toast.makeText((LinkOtpActivity) this.target, "Something went Wrong Please try again", 0).show();
                        e2.printStackTrace();
                        return;
                    }
                }
            case 10:
                ((LoginOtpActivity) this.target).progressDialog.dismiss();
                // Only saves transactionId into loginMethod; a missing key is printed as a stack
                // trace and nothing is shown to the user.
                try {
                    ((LoginOtpActivity) this.target).loginMethod = new JSONObject(str).getString("transactionId");
                    Object obj2 = this.target;
                    String str2 = ((LoginOtpActivity) obj2).loginMethod;
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
            case 16:
                ((CreatePhrAddressActivity) this.target).progressDialog.dismiss();
                System.out.println("createPhrAddress" + str.toString());
                try {
                    // The key is spelled phrAdress here and in the extra handed on; a missing key
                    // ends in the catch toast.
                    String string2 = new JSONObject(str).getString("phrAdress");
                    Intent intent = new Intent((CreatePhrAddressActivity) this.target, (Class<?>) ResponseAbhaAddressCreationActivity.class);
                    intent.putExtra("phrAdress", string2);
                    // The incoming intent's profile, address, linking and patient extras are
                    // copied onto the new intent so the next screen gets the same values. This
                    // screen then finishes before the new one starts, so it is not left in the
                    // back stack.
                    AbhaProfile abhaProfile = (AbhaProfile) ((CreatePhrAddressActivity) this.target).getIntent().getSerializableExtra("ABHA_PROFILE");
                    intent.putExtra("ADDRESS_DETAILS", (AddressDetails) ((CreatePhrAddressActivity) this.target).getIntent().getSerializableExtra("ADDRESS_DETAILS"));
                    intent.putExtra("ABHA_PROFILE", abhaProfile);
                    String stringExtra = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("abdmlinkConfirm");
                    String stringExtra2 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("mobileno");
                    String stringExtra3 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("crno");
                    String stringExtra4 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("abdmlinkHosCode");
                    String stringExtra5 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("abhaLinkingStatus");
                    String stringExtra6 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("patdetailurl");
                    String stringExtra7 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("Fname");
                    String stringExtra8 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("Lname");
                    String stringExtra9 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("Address");
                    String stringExtra10 = ((CreatePhrAddressActivity) this.target).getIntent().getStringExtra("GenderCode");
                    // intentForLinking falls back to false when the incoming intent lacks it.
                    intent.putExtra("intentForLinking", Boolean.valueOf(((CreatePhrAddressActivity) this.target).getIntent().getBooleanExtra("intentForLinking", false)));
                    intent.putExtra("mobileno", stringExtra2);
                    intent.putExtra("crno", stringExtra3);
                    intent.putExtra("abdmlinkConfirm", stringExtra);
                    intent.putExtra("abdmlinkHosCode", stringExtra4);
                    intent.putExtra("abhaLinkingStatus", stringExtra5);
                    intent.putExtra("patdetailurl", stringExtra6);
                    intent.putExtra("Fname", stringExtra7);
                    intent.putExtra("Lname", stringExtra8);
                    intent.putExtra("Address", stringExtra9);
                    intent.putExtra("GenderCode", stringExtra10);
                    ((CreatePhrAddressActivity) this.target).finish();
                    ((CreatePhrAddressActivity) this.target).startActivity(intent);
                    return;
                } catch (JSONException e4) {
                    Toast.makeText((CreatePhrAddressActivity) this.target, "Something went Wrong Please try again", 0).show();
                    e4.printStackTrace();
                    return;
                }
            case 17:
                try {
                    // On success the name under identifier.name is saved as hospitalName in the
                    // default shared preferences and put into the result text and the consent
                    // sentence. The progress layout is then hidden (8 is GONE) and the hospital
                    // layout shown (0 is VISIBLE).
                    String string3 = new JSONObject(str).getJSONObject("identifier").getString("name");
                    PreferenceManager.getDefaultSharedPreferences(((ResultActivity) this.target).getBaseContext()).edit().putString("hospitalName", string3).apply();
                    ((ResultActivity) this.target).resultTextOne.setText(string3);
                    ((ResultActivity) this.target).consentView.setText("You consent to the above information to be shared with " + string3 + ". They can use this information for your registration and linking your health records");
                    ((ResultActivity) this.target).profileProgressLayout.setVisibility(8);
                    ((ResultActivity) this.target).hospitalLayout.setVisibility(0);
                    return;
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    ((ResultActivity) this.target).profileProgressLayout.setVisibility(8);
                    // Same error-envelope fallback as type 9, with the progress layout already
                    // hidden; a body that can't be read that way shows the Unable to get Hospital
                    // Name toast.
                    try {
                        JSONObject jSONObject2 = new JSONObject(str);
                        if (jSONObject2.getInt("isSuccess") == 0) {
                            JSONArray jSONArray2 = jSONObject2.getJSONObject("Error").getJSONArray("details");
                            if (jSONArray2.length() > 0) {
                                Toast.makeText((ResultActivity) this.target, jSONArray2.getJSONObject(0).getString("message"), 0).show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException e6) {
                        Toast.makeText((ResultActivity) this.target, "Unable to get Hospital Name", 0).show();
                        e6.printStackTrace();
                        return;
                    }
                }
            case 22:
                ((ReportListFragment) this.target).progressCard.setVisibility(8);
                ReportListFragment reportListFragment = (ReportListFragment) this.target;
                JSONArray reportArray;
                try {
                    // A null or empty body counts as no records and is never parsed.
                    if (str == null || str.isEmpty()) {
                        reportListFragment.showNoRecords();
                        return;
                    }
                    reportArray = new JSONArray(str);
                } catch (JSONException e7) {
                    e7.fillInStackTrace();
                    e7.getMessage();
                    reportListFragment.showNoRecords();
                    return;
                }
                ArrayList arrayList = reportListFragment.reports;
                try {
                    // reports belongs to the fragment and is reused, so it is emptied first;
                    // otherwise entries from an earlier response would remain.
                    arrayList.clear();
                    if (reportArray.length() == 0) {
                        reportListFragment.showNoRecords();
                        return;
                    }
                    // Every element must hold all ten keys, Rno through CHc, because getString
                    // throws on a missing key even for values that are not kept. Only RD, RU and
                    // TC go into each TextTriple. If one element fails, earlier entries stay in
                    // reports and showNoRecords runs. Example: an array of three complete objects
                    // gives three TextTriples and then a call to updateReportList.
                    for (int i2 = 0; i2 < reportArray.length(); i2++) {
                        JSONObject jSONObject3 = reportArray.getJSONObject(i2);
                        jSONObject3.getString("Rno");
                        String string4 = jSONObject3.getString("RD");
                        jSONObject3.getString("LN");
                        String string5 = jSONObject3.getString("RU");
                        jSONObject3.getString("TN");
                        jSONObject3.getString("SN");
                        jSONObject3.getString("Rdo");
                        jSONObject3.getString("RHC");
                        String string6 = jSONObject3.getString("TC");
                        jSONObject3.getString("CHc");
                        arrayList.add(new TextTriple(string4, string5, string6));
                        // The list is sorted after each addition with ReportDateComparator over a
                        // yyyy-MM-dd format, so it is in that order once the loop ends.
                        ReportDateComparator reportDateComparator = new ReportDateComparator(new SimpleDateFormat("yyyy-MM-dd"));
                        Collections.sort(arrayList, reportDateComparator);
                    }
                    if (!arrayList.isEmpty()) {
                        reportListFragment.updateReportList();
                        return;
                    } else {
                        reportListFragment.showNoRecords();
                        return;
                    }
                } catch (JSONException e8) {
                    e8.fillInStackTrace();
                    e8.getMessage();
                    reportListFragment.showNoRecords();
                    return;
                }
            case 27:
                com.payu.gpay.utils.b.b();
                // Three outcomes. A null or empty body opens the error dialog with No response. A
                // body containing !ERROR! opens it with the body itself, read back from
                // pendingValue. Any other body is kept in pendingValue, and WebViewAsyncTask is
                // started for the activity.
                if (str == null || str.equals("")) {
                    String str3 = "No response";
                    Object obj3 = this.target;
                    ((WebViewActivity) obj3).showErrorDialog(str3);
                    return;
                } else {
                    ((WebViewActivity) this.target).pendingValue = str;
                    if (str.contains("!ERROR!")) {
                        Object obj4 = this.target;
                        ((WebViewActivity) obj4).showErrorDialog(((WebViewActivity) obj4).pendingValue);
                        return;
                    } else {
                        new WebViewAsyncTask((WebViewActivity) this.target).execute(new Void[0]);
                        return;
                    }
                }
            default:
                ((eVisitDeptUnitList) this.target).progressView.setVisibility(8);
                try {
                    // Expects an object with status and holiday_list. The list is read before
                    // status is checked, so if the list is missing the catch below only hides
                    // progress, even when status isn't 1.
                    JSONObject jSONObject4 = new JSONObject(str);
                    String string7 = jSONObject4.getString("status");
                    JSONArray jSONArray5 = jSONObject4.getJSONArray("holiday_list");
                    // status is compared ignoring case; any value other than 1 shows the Something
                    // went wrong toast.
                    if (string7.equalsIgnoreCase("1")) {
                        // Each VARHOLIDAYDATE is parsed as yyyy-MM-dd hh:mm:ss and reformatted as
                        // dd-MMM-yyyy in Locale.US, so the month comes out as an English
                        // three-letter abbreviation; the result is appended to holidayDates.
                        for (int i3 = 0; i3 < jSONArray5.length(); i3++) {
                            String string8 = jSONArray5.getJSONObject(i3).getString("VARHOLIDAYDATE");
                            Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).parse(string8);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            ((eVisitDeptUnitList) this.target).holidayDates.add(simpleDateFormat.format(date));
                        }
                        return;
                    }
                    ((eVisitDeptUnitList) this.target).progressView.setVisibility(8);
                    Toast.makeText((eVisitDeptUnitList) this.target, "Something went wrong", 0).show();
                    return;
                } catch (Exception e9) {
                    ((eVisitDeptUnitList) this.target).progressView.setVisibility(8);
                    // Reached for JSON errors and for the ParseException from a bad date alike;
                    // dates already appended stay in holidayDates.
                    e9.fillInStackTrace();
                    return;
                }
        }
    }

    /**
     * Each case does the same thing, so type matters only inside handleResponse; a response that
     * is not a String throws ClassCastException at the cast.
     */
    @Override
    public final void onResponse(Object obj) {
        switch (this.type) {
            case 9:
                handleResponse((String) obj);
                return;
            case 10:
                handleResponse((String) obj);
                return;
            case 16:
                handleResponse((String) obj);
                return;
            case 17:
                handleResponse((String) obj);
                return;
            case 22:
                handleResponse((String) obj);
                return;
            case 27:
                handleResponse((String) obj);
                return;
            default:
                handleResponse((String) obj);
                return;
        }
    }

    /**
     * Handles codes 11 to 15, 18 to 21 and 23 to 25. Every other code, including the success
     * codes, falls to the default branch and treats target as an AppointmentAdapter.
     */
    @Override
    public final void onErrorResponse(VolleyError vVar) {
        switch (this.type) {
            case 11:
                vVar.printStackTrace();
                ((LoginWithABHAAddress) this.target).progressDialog.dismiss();
                Toast.makeText((LoginWithABHAAddress) this.target, "Something went wrong", 0).show();
                return;
            case 12:
                ((SelectAbhaAddressActivity) this.target).progressDialog.dismiss();
                vVar.printStackTrace();
                return;
            case 13:
                // Any error on this request logs the user out through logoutAndRedirect before the
                // progress dialog is dismissed.
                Object obj = this.target;
                ((ProfileActivity) obj).logoutAndRedirect();
                ((ProfileActivity) this.target).progressDialog.dismiss();
                vVar.printStackTrace();
                return;
            case 14:
                ((VarificationActivity) this.target).progressDialog.dismiss();
                vVar.printStackTrace();
                return;
            case 15:
                ((CreateProfile) this.target).progressDialog.dismiss();
                Toast.makeText((CreateProfile) this.target, "SomeThing went wrong Please Try again", 0).show();
                vVar.printStackTrace();
                return;
            // Codes 18 and 23 ignore the error entirely.
            case 18:
                return;
            // Switches the screen to its error state. The refresh spinner stops, the loading and
            // content views are hidden (8), errorView is shown (0), and the error is passed on to
            // g0.s.
            case 19:
                ((DoctorRequestListActivity) this.target).swipeRefreshLayout.setRefreshing(false);
                ((DoctorRequestListActivity) this.target).loadingView.setVisibility(8);
                ((DoctorRequestListActivity) this.target).contentView.setVisibility(8);
                ((DoctorRequestListActivity) this.target).errorView.setVisibility(0);
                g0.s((DoctorRequestListActivity) this.target, vVar);
                return;
            case 20:
                Toast.makeText(((DoctorDeskAdapter) this.target).context, "Unable to update status.Try again after sometime.", 0).show();
                return;
            case 21:
                ((DoctorReportFragment) this.target).progressCard.setVisibility(8);
                return;
            case 23:
                return;
            case 24:
                vVar.printStackTrace();
                return;
            case 25:
                g0.s((AppointmentRescheduleActivity) this.target, vVar);
                return;
            default:
                // A null context on the adapter means the error is dropped with no toast.
                Context context = ((AppointmentAdapter) this.target).context;
                if (context != null) {
                    Toast.makeText(context, "Unable to connect server please try again later.", 0).show();
                    return;
                }
                return;
        }
    }
}
