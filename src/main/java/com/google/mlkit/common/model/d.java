/*
 * Acts as one shared callback object for many screens: it holds a target object and an integer
 * selector, and each listener method casts the target to the screen type that selector, or that
 * callback, expects. Network responses flow from onResponse into o, which switches on the selector
 * to parse the JSON reply and update that screen. Network errors go to onErrorResponse, which
 * switches on the same selector. The activity-result, refresh and task-completion callbacks ignore
 * the selector and always cast the target to one fixed type. The caller must pair each selector
 * with a target of the matching class, or the cast throws ClassCastException.
 */
package com.google.mlkit.common.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.mobile.SelectAbhaAddressActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.CancelDialogOkListener;
import com.lanrano.aiimsgeneric.bloodstock.BloodStockActivity;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five unrelated callback interfaces so that a single constructor call can serve as
 * whichever listener a screen needs; only the interface method the framework actually invokes
 * matters for a given instance.
 */
public class d implements Response.ErrorListener, Response.Listener, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, ActivityResultCallback {
    /**
     * Selector code that picks the branch in o and onErrorResponse. Codes 12, 13, 14 and 18 are
     * handled only in o; if such an instance receives an error, it falls to the default branch of
     * onErrorResponse and casts its target to eVisitDeptUnitList.
     */
    public final int a;
    /**
     * Target screen, adapter or fragment, stored untyped and cast at every use to the class the
     * running branch expects.
     */
    public final Object b_2;

    /**
     * Stores the pair without any check, so a mismatched target only fails later, inside the
     * callback.
     */
    public d(Object target, int type) {
        this.a = type;
        this.b_2 = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast requires this instance to be registered as an activity-result callback. Every
        // other branch in this method assumes the target is an EstampingActivity.
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Cancelled or failed results are dropped with no message and
        // nothing submitted.
        if (result.getResultCode() == -1) {
            // Any exception here, including a null result Intent or a JSON failure, is printed and
            // swallowed, so submitPaymentResult is then never called.
            try {
                Intent data = result.getData();
                EstampingActivity activity = (EstampingActivity) this.b_2;
                // The returned extras are written onto the activity before submitting, and
                // lastStatus "1" is the status value passed on for this successful return.
                activity.paymentData = data.getStringExtra("bankrefno");
                ((EstampingActivity) this.b_2).hiddenValue = data.getStringExtra("amountCollected");
                ((EstampingActivity) this.b_2).lastStatus = "1";
                new JSONObject();
                // Builds the extra payload from values the activity already holds, under the keys
                // deptcode and deptunitcode.
                JSONObject additionalData = new JSONObject();
                additionalData.put("deptcode", ((EstampingActivity) this.b_2).amountCollected);
                additionalData.put("deptunitcode", ((EstampingActivity) this.b_2).paymentRefNo);
                Integer num = AppConstants.DEFAULT_CODE;
                String hospitalCode = "27916";
                additionalData.put("hospitalcode", hospitalCode);
                additionalData.put("patcrno", ((EstampingActivity) this.b_2).sessionInfo.getPatientDetails().crNo);
                // Location and token are sent as empty strings, and iskiosk is sent as "0", so
                // this payment path never supplies them.
                additionalData.put("latitude", "");
                additionalData.put("longitude", "");
                additionalData.put("token", "");
                additionalData.put("iskiosk", "0");
                // Console logging only: each value is echoed before submission, and the token line
                // prints just its label.
                PrintStream out = java.lang.System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("After Payment deptcode:");
                String amountCollected = ((EstampingActivity) this.b_2).amountCollected;
                sb.append(amountCollected);
                out.println(sb.toString());
                PrintStream out2 = java.lang.System.out;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("After Payment deptUnitCode:");
                String paymentRefNo = ((EstampingActivity) this.b_2).paymentRefNo;
                sb2.append(paymentRefNo);
                out2.println(sb2.toString());
                PrintStream out3 = java.lang.System.out;
                StringBuilder sb3 = new StringBuilder();
                sb3.append("After Payment hospitalcode:");
                sb3.append(hospitalCode);
                out3.println(sb3.toString());
                PrintStream out4 = java.lang.System.out;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("After Payment patcrno:");
                String str = ((EstampingActivity) this.b_2).sessionInfo.getPatientDetails().crNo;
                sb4.append(str);
                out4.println(sb4.toString());
                PrintStream out5 = java.lang.System.out;
                StringBuilder sb5 = new StringBuilder();
                sb5.append("After Payment token:");
                out5.println(sb5.toString());
                PrintStream out6 = java.lang.System.out;
                StringBuilder sb6 = new StringBuilder();
                sb6.append("After Payment jsonObject:");
                sb6.append(additionalData);
                out6.println(sb6.toString());
                PrintStream out7 = java.lang.System.out;
                StringBuilder sb7 = new StringBuilder();
                sb7.append("After Payment amountCollected:");
                String str2 = ((EstampingActivity) this.b_2).hiddenValue;
                sb7.append(str2);
                out7.println(sb7.toString());
                // The argument order is status, reason text, tariff id, collected amount, bank
                // reference, then the extra JSON. The first five are read back from the activity
                // fields set above.
                EstampingActivity.submitPaymentResult((EstampingActivity) this.b_2, ((EstampingActivity) this.b_2).lastStatus, ((EstampingActivity) this.b_2).reasonText, ((EstampingActivity) this.b_2).tariffId, ((EstampingActivity) this.b_2).hiddenValue, ((EstampingActivity) this.b_2).paymentData, additionalData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the spinner before refetching, then selects the first tab; getTabAt(0) returns null if
     * the layout has no tabs, which would throw here.
     */
    @Override
    public final void onRefresh() {
        ((DoctorRequestListActivity) this.b_2).swipeRefreshLayout.setRefreshing(true);
        ((DoctorRequestListActivity) this.b_2).fetchRequests();
        ((DoctorRequestListActivity) this.b_2).tabLayout.getTabAt(0).select();
    }

    @Override
    public final void onResponse(Object obj) {
        // Every branch calls o with the same cast, so the selector only matters inside o. A
        // response that is not a String throws ClassCastException before o runs.
        switch (this.a) {
            case 12:
                o((java.lang.String) obj);
                break;
            case 13:
                o((java.lang.String) obj);
                break;
            case 14:
                o((java.lang.String) obj);
                break;
            case 18:
                o((java.lang.String) obj);
                break;
            default:
                o((java.lang.String) obj);
                break;
        }
    }

    /**
     * Parses a String reply according to the selector: 12 stores a login token, 13 logs out, 14
     * chains a second request, 18 collects holiday dates, and any other code handles an
     * appointment cancellation.
     */
    public final void o(String response) {
        switch (this.a) {
            // The dialog is dismissed first so that it closes on the success path and on both
            // error paths alike.
            case 12:
                ((SelectAbhaAddressActivity) this.b_2).progressDialog.dismiss();
                try {
                    // Success needs all three of token, phrAdress and expiresIn. If any key is
                    // missing, a JSONException sends the same reply into the error-shape parsing
                    // below.
                    JSONObject result = new JSONObject(response);
                    String token = result.getString("token");
                    String abhaAddress = result.getString("phrAdress");
                    Integer expiresIn = result.getInt("expiresIn");
                    // The generation time in milliseconds since the epoch is saved next to
                    // expiresIn, so later code can tell when the token was issued as well as its
                    // lifetime.
                    long generatedTime = new Date().getTime();
                    // apply() writes asynchronously. The values are visible to readers in this
                    // process immediately, but the disk write may finish later.
                    PreferenceManager.getDefaultSharedPreferences(((SelectAbhaAddressActivity) this.b_2).getBaseContext()).edit().putString("token", token).putString("abhaAddress", abhaAddress).putString("loginMethod", "ABHA_NUMBER").putLong("tokenGeneratedTime", generatedTime).putLong("tokenExpireIn", expiresIn.intValue()).apply();
                    // Copies each linking-related extra from the incoming Intent to
                    // ProfileActivity unchanged. An extra that was absent is forwarded as null.
                    Intent intent = new Intent((SelectAbhaAddressActivity) this.b_2, ProfileActivity.class);
                    intent.putExtra("authMethod", ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("authMethod"));
                    String linkConfirm = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abdmlinkConfirm");
                    String mobileNo = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("mobileno");
                    String crNo = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("crno");
                    String linkHospitalCode = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abdmlinkHosCode");
                    String linkingStatus = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("abhaLinkingStatus");
                    String patDetailUrl = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("patdetailurl");
                    String firstName = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Fname");
                    String lastName = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Lname");
                    String address = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("Address");
                    String genderCode = ((SelectAbhaAddressActivity) this.b_2).getIntent().getStringExtra("GenderCode");
                    // A missing intentForLinking flag is forwarded as false rather than left out.
                    intent.putExtra("intentForLinking", java.lang.Boolean.valueOf(((SelectAbhaAddressActivity) this.b_2).getIntent().getBooleanExtra("intentForLinking", false)));
                    intent.putExtra("mobileno", mobileNo);
                    intent.putExtra("crno", crNo);
                    intent.putExtra("abdmlinkConfirm", linkConfirm);
                    intent.putExtra("abdmlinkHosCode", linkHospitalCode);
                    intent.putExtra("abhaLinkingStatus", linkingStatus);
                    intent.putExtra("patdetailurl", patDetailUrl);
                    intent.putExtra("Fname", firstName);
                    intent.putExtra("Lname", lastName);
                    intent.putExtra("Address", address);
                    intent.putExtra("GenderCode", genderCode);
                    ((SelectAbhaAddressActivity) this.b_2).finish();
                    ((SelectAbhaAddressActivity) this.b_2).startActivity(intent);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                    // Expected failure shape:
                    // {"isSuccess":0,"Error":{"details":[{"message":"..."}]}}. Only the first
                    // detail message is shown. A nonzero isSuccess or an empty details array shows
                    // nothing, and any other shape shows the generic toast. A Toast duration of 0
                    // is LENGTH_SHORT.
                    try {
                        JSONObject errorResult = new org.json.JSONObject(response);
                        if (errorResult.getInt("isSuccess") == 0) {
                            JSONArray details = errorResult.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                String message = details.getJSONObject(0).getString("message");
                                Toast.makeText((SelectAbhaAddressActivity) this.b_2, message, 0).show();
                            }
                        }
                    } catch (JSONException e2) {
                        Toast.makeText((SelectAbhaAddressActivity) this.b_2, "Something went Wrong Please try again", 0).show();
                        e2.printStackTrace();
                    }
                }
                break;
            // Logout runs in every outcome: the success flag is read and discarded, and a parse
            // failure still logs out.
            case 13:
                ((ProfileActivity) this.b_2).progressDialog.dismiss();
                try {
                    new org.json.JSONObject(response).getBoolean("success");
                    ((ProfileActivity) this.b_2).logoutAndRedirect();
                } catch (org.json.JSONException e3) {
                    e3.printStackTrace();
                    ((ProfileActivity) this.b_2).logoutAndRedirect();
                }
                break;
            // Takes txnId from this reply and immediately sends a follow-up request carrying it,
            // so the second step depends on the first reply succeeding.
            case 14:
                ((VarificationActivity) this.b_2).progressDialog.dismiss();
                try {
                    String txnId = new org.json.JSONObject(response).getString("txnId");
                    int i3 = VarificationActivity.DEFAULT_VALUE;
                    Context context = (VarificationActivity) this.b_2;
                    com.google.firebase.b.i(context.getApplicationContext());
                    String url = "https://registry.example/hip/abdm/v1/registration/aadhaarone/checkAndGenerateMobileOTP";
                    // The follow-up's own listeners receive the context with code 13, so its reply
                    // is handled by those classes and not by this object.
                    com.google.mlkit.common.sdkinternal.d listener = new com.google.mlkit.common.sdkinternal.d(context, 13);
                    com.google.mlkit.vision.common.internal.b errorListener = new com.google.mlkit.vision.common.internal.b(context, 13);
                    com.android.volley.Request request = new ApiRequest(context, url, listener, errorListener, txnId, 7);
                    // Each attempt times out after 10000 ms, with one retry allowed. The retry
                    // timeout grows by the default backoff multiplier, so a failing request can
                    // take well over 10 s before the error listener fires.
                    com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    request.setRetryPolicy(retryPolicy);
                    // The request goes through the shared instance returned by
                    // ResponseCallback.getInstance, unlike onComplete, which uses
                    // ApiResponseHandler.
                    ResponseCallback queue = ResponseCallback.getInstance(context);
                    queue.enqueueRequest(request);
                } catch (org.json.JSONException e4) {
                    e4.printStackTrace();
                    try {
                        JSONObject errorResult = new org.json.JSONObject(response);
                        if (errorResult.getInt("isSuccess") == 0) {
                            JSONArray details = errorResult.getJSONObject("Error").getJSONArray("details");
                            if (details.length() > 0) {
                                String message = details.getJSONObject(0).getString("message");
                                Toast.makeText((VarificationActivity) this.b_2, message, 0).show();
                            }
                        }
                    } catch (JSONException e5) {
                        Toast.makeText((VarificationActivity) this.b_2, "Something went Wrong Please try again", 0).show();
                        e5.printStackTrace();
                    }
                }
                break;
            // holiday_list is read before the status check, so a reply without that array throws
            // even when status is not "1".
            case 18:
                try {
                    JSONObject result = new JSONObject(response);
                    String str = result.getString("status");
                    JSONArray dataArray = result.getJSONArray("holiday_list");
                    // The status comparison ignores case, but the value must be exactly the text
                    // 1.
                    if (str.equalsIgnoreCase("1")) {
                        for (int i4 = 0; i4 < dataArray.length(); i4++) {
                            JSONObject obj = dataArray.getJSONObject(i4);
                            String date = obj.getString("VARHOLIDAYDATE");
                            // The pattern uses hh, the 1–12 hour field with no AM/PM marker, so
                            // only the date part reliably matches the source text.
                            DateFormat usDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            SimpleDateFormat gbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date finalDate = usDateFormat.parse(date);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(finalDate);
                            ((DeskActivity) this.b_2).getCalendarDates().add(cal);
                        }
                    }
                } catch (Exception e2) {
                    e2.fillInStackTrace();
                }
                break;
            // A null response is skipped silently. Otherwise the target must be an
            // AppointmentAdapter, whose context hosts the dialog or toast.
            default:
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("SUCCESS");
                        // The comparison is case-sensitive: only the exact string true counts as
                        // success. "TRUE", or any other value, shows the failure toast.
                        if (status.equals("true")) {
                            com.yarolegovich.lovelydialog.LovelyStandardDialog builder = new com.yarolegovich.lovelydialog.LovelyStandardDialog(((AppointmentAdapter) this.b_2).context, com.yarolegovich.lovelydialog.LovelyStandardDialog.ButtonLayout.HORIZONTAL);
                            builder.setTopColorRes(R.color.colorPrimary);
                            builder.setButtonsColorRes(R.color.colorPrimary);
                            builder.setIcon(R.drawable.successicon);
                            builder.setTitle("Appointment Cancelled Successfully");
                            String str4 = object.getString("APPTNO");
                            // For example, APPTNO 1234 produces "Your appointment number 1234 is
                            // cancelled successfully."
                            String message = "Your appointment number " + str4 + " is cancelled successfully.";
                            builder.setMessage(message);
                            String str7 = "Ok";
                            // This object is passed to the OK listener, so that listener can reach
                            // the adapter through b_2.
                            builder.setPositiveButton(str7, new CancelDialogOkListener(this));
                            Dialog dialog = builder.show();
                        } else {
                            String str5 = "Unable to cancel appointment.Please try again later.";
                            Toast.makeText(((AppointmentAdapter) this.b_2).context, str5, 0).show();
                        }
                    } catch (JSONException e) {
                        e.fillInStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * On success, the String result of the task is posted to the notification-save endpoint,
     * paired with the activity and code 19. On failure, the exception is read and nothing else
     * happens, with no retry or message.
     */
    @Override
    public final void onComplete(Task task) {
        Task task2 = task;
        if (task2.isSuccessful()) {
            // The cast assumes the task yields a String; any other result type throws here.
            String str = (String) task2.getResult();
            PatientDrawerHomeActivity activity = (PatientDrawerHomeActivity) this.b_2;
            Integer num = AppConstants.DEFAULT_CODE;
            String apiURI = "https://portal.example/HisServicesMobileApp/fcmNotification/saveFCMForPatient";
            ResponseCallback listener = new ResponseCallback(activity, str, 8);
            com.google.mlkit.common.sdkinternal.b errorListener = new com.google.mlkit.common.sdkinternal.b(activity, 24);
            int i = 19;
            ApiRequest request = new ApiRequest(activity, apiURI, listener, errorListener, str, i);
            // The request is queued on the ApiResponseHandler instance for the activity, and its
            // reply is handled by the ResponseCallback built above.
            ApiResponseHandler.getInstance(activity).enqueue(request);
            return;
        }
        Object result = task2.getException();
    }

    /**
     * Error handling by code. Codes 9, 10 and 17 show a toast only. Codes 11, 15 and 16 also
     * dismiss the progress dialog. Codes 20 and 22 ignore the error. Codes 21, 23, 27 and any
     * unlisted code pass it to g0.s. Code 25 only hides the progress views.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.a) {
            case 9:
                volleyError.printStackTrace();
                String str = "Something went wrong Please try Again";
                Toast.makeText((LinkOtpActivity) this.b_2, str, 0).show();
                break;
            case 10:
                volleyError.printStackTrace();
                String str2 = "Something went wrong Please try Again";
                Toast.makeText((LoginOtpActivity) this.b_2, str2, 0).show();
                break;
            case 11:
                volleyError.printStackTrace();
                ((LoginWithABHAAddress) this.b_2).progressDialog.dismiss();
                Toast.makeText((LoginWithABHAAddress) this.b_2, "Something went wrong Please Try Again", 0).show();
                break;
            case 15:
                ((CreateAbhaWithMobileNoLogin) this.b_2).progressDialog.dismiss();
                volleyError.printStackTrace();
                String msg = "Something went wrong Please Try Again";
                Toast.makeText((CreateAbhaWithMobileNoLogin) this.b_2, msg, 0).show();
                break;
            case 16:
                volleyError.printStackTrace();
                ((CreateAbhaAddressWithAbhaNumberActivity) this.b_2).progressDialog.dismiss();
                String s = "Something went wrong Please Try Again";
                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) this.b_2, s, 0).show();
                break;
            case 17:
                volleyError.printStackTrace();
                String str3 = "Something went wrong Please try Again";
                Toast.makeText((VerifyOtpWithAbhaNumberActivity) this.b_2, str3, 0).show();
                break;
            // Codes 20 and 22 drop the error completely, so any spinner on their screens stays
            // visible.
            case 20:
                break;
            case 21:
                g0.s((BarChartActivity) this.b_2, volleyError);
                break;
            case 22:
                break;
            case 23:
                // The fragment may no longer be attached when the error arrives. getActivity()
                // then returns null, and the error is dropped rather than shown.
                if (((MyReportsListFragment) this.b_2).getActivity() != null) {
                    g0.s(((MyReportsListFragment) this.b_2).getActivity(), volleyError);
                }
                break;
            case 25:
                ((AppointmentRescheduleActivity) this.b_2).progressBar.setVisibility(8);
                ((AppointmentRescheduleActivity) this.b_2).progressLayout.setVisibility(8);
                break;
            case 27:
                ((BloodStockActivity) this.b_2).progressBar.setVisibility(8);
                g0.s((BloodStockActivity) this.b_2, volleyError);
                break;
            // Every code not listed above lands here, so such an instance must have an
            // eVisitDeptUnitList as its target.
            default:
                ((eVisitDeptUnitList) this.b_2).progressBar.setVisibility(8);
                volleyError.toString();
                g0.s((eVisitDeptUnitList) this.b_2, volleyError);
                break;
        }
    }

}
