/*
 * Parses Volley response strings for many screens. The integer `mode`, fixed at construction,
 * picks which parser runs, and each parser writes straight into the fields of the screen, fragment
 * or service held in `host`. `data` is a per-mode slot: an accumulator list, a progress widget, an
 * image view, a string argument, a media player, a request queue or a result callback.
 * `onResponse` hands every success body to `dispatchResponse`, whose switch calls a private parser
 * or an inline branch. Other members reuse the same two slots for audio playback, queue creation,
 * error reporting and a speech-recognition follow-up request. Each branch casts `host` and `data`
 * to the types it expects, so the constructor arguments must match the mode, or a
 * ClassCastException is thrown at the first cast.
 */
package com.lanrano.aiimsgeneric.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.norrodor.sovary.qrscanner.link.LinkABHANumberActivity;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.ABDMHealthId.MatchByValuePredicate;
import com.lanrano.aiimsgeneric.DoctorDesk.DoctorRequestListActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsgeneric.LabReports.LabReportItem;
import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.lanrano.aiimsgeneric.QMSSlip.model.QmsSlipItem;
import com.lanrano.aiimsgeneric.adapter.DispatchClickListener;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.fragments.DoctorNewCrFragment;
import com.lanrano.aiimsgeneric.OPDEnquiry.EnquiryAdapter;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ViewDocumentActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.teleconsultency.model.SlotItem;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.Nurse.VisitRequest;
import com.example.aiims_rx_creation.util.RxSessionHolder;
import com.example.imeddeskchatbot.ChatService;
import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.audiorecorder.worker.PlaybackCompletionListener;
import com.example.imeddeskchatbot.audiorecorder.worker.Marker;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.g0;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseHandler implements Response.Listener, Response.ErrorListener, RecordingCallback {
    /**
     * The shared instance. Only `getInstance` assigns it, and it stays set until something outside
     * this class clears it.
     */
    public static ApiResponseHandler instance;
    /**
     * Selects the branch in `dispatchResponse`. Constructors that do not set it leave it 0, which
     * falls to the default branch. That branch expects a ProgressDialog in `data` and a
     * CreateRxActivity in `host`.
     */
    public int mode;
    /**
     * Mode-dependent payload. It is a String argument for modes 4, 5 and 12, and the ArrayList
     * that parsed items are appended to for modes 6, 7, 8, 11, 13 and 14. It is a ProgressBar for
     * 9, an ImageView for 15 and a ProgressDialog for the default branch. Other members use it as
     * a MediaPlayer, a RequestQueue, a ResultCallback or an audio string.
     */
    public Object data;
    /**
     * The object whose public fields and views the handlers update directly. Its runtime type must
     * be the one the active branch casts to.
     */
    public Object host;

    /**
     * Stores the three values as given. Nothing is copied, so any list passed as `data` keeps
     * receiving parsed items for as long as this handler lives.
     */
    public ApiResponseHandler(int mode, Object data, Object host) {
        this.mode = mode;
        this.data = data;
        this.host = host;
    }

    /**
     * Requests given to enqueue go to the app's one queue (VolleySingleton). mode stays 0, which
     * would route any response to the default branch.
     */
    public ApiResponseHandler(Context context) {
        // `data` stays null here, so a later `getRequestQueue` call builds a queue on first use,
        // and `host` supplies the Context that `enqueue` needs.
        this.host = context;
    }

    /**
     * Synchronized so that two threads racing on first use cannot both create an instance. The
     * context from the first call is kept, and contexts passed on later calls are ignored.
     */
    public static synchronized ApiResponseHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ApiResponseHandler(context);
        }
        return instance;
    }

    /**
     * Success requires a `transactionId` in the body. The handler then finishes the linking screen
     * and opens the OTP screen, carrying the ABHA number from `data` and the token, address and
     * link flag from the launching intent. The progress dialog is dismissed before parsing, so it
     * closes whatever the outcome.
     */
    private void handleLinkAbhaResponse(String response) {
        ((LinkABHANumberActivity) host).progressDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            // If the key is missing, `getString` throws JSONException, which sends control to the
            // catch block below.
            String txnId = jobj.getString("transactionId");
            String token = ((LinkABHANumberActivity) host).getIntent().getStringExtra("token");
            String abhaAddress = ((LinkABHANumberActivity) host).getIntent().getStringExtra("abhaAddress");
            // Defaults to false when the launching intent lacks the extra.
            Boolean linkWithAbha = ((LinkABHANumberActivity) host).getIntent().getBooleanExtra("linkWithAbha", false);


            // Built only after the transaction id has parsed, so the OTP screen is never opened
            // without one.
            Intent intent = new Intent((LinkABHANumberActivity) host, LinkOtpActivity.class);
            intent.putExtra("abhaNumber", (String) data);
            intent.putExtra("abhaAddress",abhaAddress);
            intent.putExtra("linkWithAbha", linkWithAbha);
            intent.putExtra("txnId", txnId);
            intent.putExtra("token", token);
            ((LinkABHANumberActivity) host).finish();
            ((LinkABHANumberActivity) host).startActivity(intent);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // Reparses the same body as an error envelope of the form
            // {"isSuccess":0,"Error":{"details":[{"message":...}]}} and shows only the first
            // detail's message. When isSuccess is not 0, nothing is shown.
            try {
                JSONObject jobj = new JSONObject(response);
                int isSuccess = jobj.getInt("isSuccess");
                if (isSuccess == 0) {
                    JSONObject errorObj = jobj.getJSONObject("Error");
                    JSONArray jarrDetails = errorObj.getJSONArray("details");
                    // An empty details array leaves the user with no toast at all.
                    if (jarrDetails.length() > 0) {
                        JSONObject jobjDetails = jarrDetails.getJSONObject(0);
                        String messageString = jobjDetails.getString("message");
                        Toast.makeText((LinkABHANumberActivity) host, messageString, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e1) {
                // Reached when the body is not JSON or lacks any of isSuccess, Error, details or
                // message.
                Toast.makeText((LinkABHANumberActivity) host, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        }
    }

    /**
     * Login counterpart of the link handler. It needs `transactionId`, sends `data` as the auth
     * method with the login method fixed to ABHA_NUMBER, and copies the identity and linking
     * extras from the current intent unchanged.
     */
    private void handleLoginAbhaResponse(String response) {
        ((LoginWithAbhaNumber) host).progressDialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            String txnId = jobj.getString("transactionId");
            Intent intent = new Intent((LoginWithAbhaNumber) host, LoginOtpActivity.class);
            intent.putExtra("txnId", txnId);
            intent.putExtra("loginMethod", "ABHA_NUMBER");
            intent.putExtra("authMethod", (String) data);

            // `getStringExtra` returns null for absent extras, and those nulls are forwarded as-is
            // to the OTP screen.
            String mobile_link_confirm = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("abdmlinkConfirm");
            String mobileno = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("mobileno");
            String crno = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("crno");
            String abdmlinkHosCode1 = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("abdmlinkHosCode");
            String abhaLinkingStatus = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("abhaLinkingStatus");
            String patdetailUrl1 = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("patdetailurl");
            String Fname = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("Fname");
            String Lname = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("Lname");
            String Address = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("Address");
            String genderCode = ((LoginWithAbhaNumber) host).getIntent().getStringExtra("GenderCode");

            // False when absent, so the next screen treats the flow as a plain login unless
            // linking was requested.
            Boolean startLinkingIntent = ((LoginWithAbhaNumber) host).getIntent().getBooleanExtra("intentForLinking", false);
            intent.putExtra("intentForLinking", startLinkingIntent);
            intent.putExtra("mobileno", mobileno);
            intent.putExtra("crno", crno);
            intent.putExtra("abdmlinkConfirm", mobile_link_confirm);
            intent.putExtra("abdmlinkHosCode", abdmlinkHosCode1);
            intent.putExtra("abhaLinkingStatus", abhaLinkingStatus);
            intent.putExtra("patdetailurl", patdetailUrl1);
            intent.putExtra("Fname", Fname);
            intent.putExtra("Lname", Lname);
            intent.putExtra("Address", Address);
            intent.putExtra("GenderCode", genderCode);
            // CLEAR_TOP makes an existing LoginOtpActivity in the task come forward with the
            // activities above it removed, instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((LoginWithAbhaNumber) host).startActivity(intent);
            ((LoginWithAbhaNumber) host).finish();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // Same error-envelope fallback as the link handler: only the first detail message is
            // shown, or a generic toast when the envelope cannot be read.
            try {
                JSONObject jobj = new JSONObject(response);
                int isSuccess = jobj.getInt("isSuccess");
                if (isSuccess == 0) {
                    JSONObject errorObj = jobj.getJSONObject("Error");
                    JSONArray jarrDetails = errorObj.getJSONArray("details");
                    if (jarrDetails.length() > 0) {
                        JSONObject jobjDetails = jarrDetails.getJSONObject(0);
                        String messageString = jobjDetails.getString("message");
                        Toast.makeText((LoginWithAbhaNumber) host, messageString, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e1) {
                Toast.makeText((LoginWithAbhaNumber) host, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                e1.printStackTrace();
            }
        }
    }

    /**
     * Fills the activity's full `requestList` with every record, and fills the `data` list with
     * only today's open records. The adapter and the record count are built from `data`, not from
     * the full list.
     */
    private void parseDoctorRequests(String response) {
        try {
            // Reinterprets the text. Each character is turned back into one ISO-8859-1 byte, and
            // the bytes are decoded as UTF-8. A body decoded as Latin-1 but sent as UTF-8, such as
            // "Ã©", becomes "é" again. Characters above 255 turn into '?'.
            String isoString = response;
            byte[] isoBytes = isoString.getBytes(StandardCharsets.ISO_8859_1);
            String utf8String = new String(isoBytes, StandardCharsets.UTF_8);
            ((DoctorRequestListActivity) host).responseJson = utf8String;

            ((DoctorRequestListActivity) host).swipeRefresh.setRefreshing(false);

            // Parses the repaired copy stored on the activity, not the raw argument.
            JSONObject jsonObject = new JSONObject(((DoctorRequestListActivity) host).responseJson);
            // A missing "Data" array throws, and the catch switches the screen to its error view.
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            // Every key is read with `getString`, so one missing key stops the loop. Records added
            // before that point stay in both lists, but the catch still shows the error view.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eachObj = jsonArray.getJSONObject(i);
                String requestID = eachObj.getString("requestID");
                String crNo = eachObj.getString("CRNo");
                String scrResponse = eachObj.getString("scrResponse");
                String consName = eachObj.getString("consName");
                String deptUnitCode = eachObj.getString("deptUnitCode");
                String deptUnitName = eachObj.getString("deptUnitName");
                String hospCode = eachObj.getString("hospCode");
                String requestStatus = eachObj.getString("requestStatus");
                String patMobileNo = eachObj.getString("patMobileNo");
                String consMobileNo = eachObj.getString("consMobileNo");
                String patDocs = eachObj.getString("patDocs");
                String docMessage = eachObj.getString("docMessage");
                String cnsltntId = eachObj.getString("cnsltntId");
                String patName = eachObj.getString("patName");
                String patAge = eachObj.getString("patAge");
                String patGender = eachObj.getString("patGender");
                String rmrks = eachObj.getString("rmrks");
                String email = eachObj.getString("email");
                String date = eachObj.getString("date");
                String patWeight = eachObj.getString("patWeight");
                String patHeight = eachObj.getString("patHeight");
                String patMedication = eachObj.getString("patMedication");
                String patPastDiagnosis = eachObj.getString("patPastDiagnosis");
                String patAllergies = eachObj.getString("patAllergies");
                String deptCode = eachObj.getString("deptCode");
                // Always empty; department name is never read from the response.
                String deptName = "";
                String isDocUploaded = eachObj.getString("isDocUploaded");
                String patientToken = eachObj.getString("patientToken");
                String doctorToken = eachObj.getString("doctorToken");
                String appointmentNo = eachObj.getString("appointmentNo");
                String apptStartTime = eachObj.getString("apptStartTime");
                String apptEndTime = eachObj.getString("apptEndTime");
                String apptDate = eachObj.getString("apptDate");
                String hospitalName = eachObj.getString("hospitalName");
                String isEpisodeExist = eachObj.getString("isEpisodeExist");
                String episodeCode = eachObj.getString("episodeCode");
                String episodeVisitNo = eachObj.getString("episodeVisitNo");
                String requestStatusCompleteDate = eachObj.getString("requestStatusCompleteDate");
                String requestStatusCompleteMode = eachObj.getString("requestStatusCompleteMode");

                patName = g0.f(patName);
                // "91" is prepended to the patient mobile number before it is stored in either
                // list.
                DoctorRequestModel docReqModel = new DoctorRequestModel(requestID, crNo, scrResponse, consName, deptUnitCode, deptUnitName, hospCode,
                        requestStatus, "91" + patMobileNo, consMobileNo, patDocs, docMessage, cnsltntId, patName, patAge, patGender, rmrks, email, date, patWeight, patHeight, patMedication,
                        patPastDiagnosis, patAllergies, deptCode, deptName, isDocUploaded, patientToken, doctorToken, appointmentNo, apptStartTime,
                        apptEndTime, apptDate, hospitalName, isEpisodeExist, episodeCode, episodeVisitNo, requestStatusCompleteDate, requestStatusCompleteMode);
                ((DoctorRequestListActivity) host).requestList.add(docReqModel);

                // Only status "0" or "1" qualifies, compared case-insensitively.
                if (requestStatus.equalsIgnoreCase("0") || requestStatus.equalsIgnoreCase("1")) {
                    Date now = new Date();
                    // Uses the device's default time zone, so "today" is the device's local date.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String todayDate = df.format(now);
                    // Compares the first ten characters of apptDate with today's yyyy-MM-dd
                    // string. An apptDate shorter than ten characters throws
                    // StringIndexOutOfBoundsException, which the generic catch below turns into
                    // the error view.
                    if (apptDate.substring(0, 10).equalsIgnoreCase(todayDate)) {
                        ((ArrayList) data).add(new DoctorRequestModel(requestID, crNo, scrResponse, consName, deptUnitCode, deptUnitName, hospCode,
                                requestStatus, "91" + patMobileNo, consMobileNo, patDocs, docMessage, cnsltntId, patName, patAge, patGender, rmrks, email, date, patWeight, patHeight, patMedication,
                                patPastDiagnosis, patAllergies, deptCode, deptName, isDocUploaded, patientToken, doctorToken, appointmentNo, apptStartTime,
                                apptEndTime, apptDate, hospitalName, isEpisodeExist, episodeCode, episodeVisitNo, requestStatusCompleteDate, requestStatusCompleteMode));
                    }
                }
            }

            ((DoctorRequestListActivity) host).recordCountText.setText(((ArrayList) data).size() + " records found");
            ((DoctorRequestListActivity) host).adapter = new DoctorDeskAdapter(((DoctorRequestListActivity) host), ((ArrayList) data), false);

            ((DoctorRequestListActivity) host).recyclerView.setAdapter(((DoctorRequestListActivity) host).adapter);

            ((DoctorRequestListActivity) host).loadingView.setVisibility(View.GONE);
            ((DoctorRequestListActivity) host).adapter.notifyDataSetChanged();

            ((DoctorRequestListActivity) host).contentView.setVisibility(View.VISIBLE);
            ((DoctorRequestListActivity) host).errorView.setVisibility(View.GONE);
        } catch (Exception e) {
            ((DoctorRequestListActivity) host).swipeRefresh.setRefreshing(false);
            ((DoctorRequestListActivity) host).loadingView.setVisibility(View.GONE);
            ((DoctorRequestListActivity) host).contentView.setVisibility(View.GONE);
            ((DoctorRequestListActivity) host).errorView.setVisibility(View.VISIBLE);
            // Any failure, including JSON, substring or cast errors, stops the refresh spinner,
            // hides loading and content, and shows the error view.
            e.printStackTrace();
        }
    }

    /**
     * The body is a top-level JSON array of tests. Each test becomes one LabReportItem appended to
     * `data`, with its filtered parameter list. The progress card is hidden before parsing, so it
     * disappears even when parsing fails.
     */
    private void parseLabReports(String response) {
        ((ReportListFragment) host).progressCard.setVisibility(View.GONE);
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every scalar test field falls back to "NA", but `parameters` is read with
                // `getJSONArray`, so a test without it aborts the whole parse.
                String testName = jsonObject.optString("testName", "NA");
                String reqDNo = jsonObject.optString("reqDNo", "NA");
                String reportDate = jsonObject.optString("reportDate", "NA");
                String fasting = jsonObject.optString("fasting", "NA");
                String status = jsonObject.optString("status", "NA");
                JSONArray parametersArray = jsonObject.getJSONArray("parameters");

                ArrayList<ReportListParamsDetails> parameters = new ArrayList<>();
                for (int j = 0; j < parametersArray.length(); j++) {
                    JSONObject parameterObject = parametersArray.getJSONObject(j);
                    // Parameter fields likewise default to "NA". A missing range therefore counts
                    // as non-empty in the filter below.
                    String parameterName = parameterObject.optString("parameterName", "NA");
                    String fromRefRange = parameterObject.optString("fromRefRange", "NA");
                    String toRefRange = parameterObject.optString("toRefRange", "NA");
                    String unit = parameterObject.optString("unit", "NA");
                    String totRefRange = parameterObject.optString("totRefRange", "NA");
                    String result = parameterObject.optString("result", "NA");

                    // A parameter is kept only if no earlier kept parameter satisfies
                    // MatchByValuePredicate built from its name, and the range test passes.
                    // Because && binds tighter than ||, the test is: fromRefRange non-empty OR
                    // (toRefRange non-empty AND result not "--"). So from "" / to "5" / result
                    // "--" is dropped, while from "1" / to "" / result "--" is kept.
                    if (!parameters.stream()
                            .anyMatch(new MatchByValuePredicate(parameterName,4))
                            && (!fromRefRange.equals("") || !toRefRange.equals("") && !result.equals("--"))) {
                        parameters.add(new ReportListParamsDetails(parameterName, fromRefRange, toRefRange, unit, totRefRange, result));
                    }

                    parameters.toString();
                }
                ((ArrayList) data).add(new LabReportItem(testName, reqDNo, reportDate, fasting, status, parameters));
                ((ArrayList) data).toString();
            }
            ((ReportListFragment) host).billingHelper = new BillingListAdapter(((ReportListFragment) host).getActivity(), ((ArrayList) data), (((ReportListFragment) host).progressCard));
            // With zero items, the adapter is still attached but the list is hidden and the
            // no-record view shown. Otherwise the reverse applies.
            if (((ReportListFragment) host).billingHelper.getCount() == 0) {
                ((ReportListFragment) host).noRecordView.setVisibility(View.VISIBLE);
                ((ReportListFragment) host).listView.setAdapter(((ReportListFragment) host).billingHelper);
                ((ReportListFragment) host).listView.setVisibility(View.GONE);
            } else {
                ((ReportListFragment) host).listView.setAdapter(((ReportListFragment) host).billingHelper);
                ((ReportListFragment) host).noRecordView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a JSON error no adapter is set, so the list keeps whatever it showed before, and
            // items parsed before the failure remain in `data`.
            e.fillInStackTrace();
        }
    }

    /**
     * Turns each entry of `episode_list` into a QmsSlipItem appended to `data`, then asks the
     * activity to render the whole list. Only the array itself is mandatory.
     */
    private void parseQmsSlips(String response) {
        ((QMSSlipActivity) host).progressView.setVisibility(View.GONE);
        try {
            JSONObject mainObj = new JSONObject(response);
            JSONArray episodeArray = mainObj.getJSONArray("episode_list");
            for (int i = 0; i < episodeArray.length(); i++) {
                JSONObject currObj = episodeArray.getJSONObject(i);
                // Each field falls back to "NA" when it is missing
                String PATCRNO = "NA";
                try {
                    // Android's `getString` coerces numeric values to text, so numeric codes
                    // arrive as their decimal strings rather than "NA".
                    PATCRNO = currObj.getString("PATCRNO");
                } catch (Exception e) {
                }

                String EPISODECODE = "NA";
                try {
                    EPISODECODE = currObj.getString("EPISODECODE");
                } catch (Exception e) {
                }

                String VISITNO = "NA";
                try {
                    VISITNO = currObj.getString("VISITNO");
                } catch (Exception e) {
                }

                String VISITTYPE = "NA";
                try {
                    VISITTYPE = currObj.getString("VISITTYPE");
                } catch (Exception e) {
                }
                String DEPTUNITCODE = "NA";
                try {
                    DEPTUNITCODE = currObj.getString("DEPTUNITCODE");
                } catch (Exception e) {
                }
                String ISEPISODEOPEN = "NA";
                try {
                    ISEPISODEOPEN = currObj.getString("ISEPISODEOPEN");
                } catch (Exception e) {
                }
                String EPISODESTARTDATE = "NA";
                try {
                    EPISODESTARTDATE = currObj.getString("EPISODESTARTDATE");
                } catch (Exception e) {
                }
                String EPISODETARIFF = "NA";
                try {
                    EPISODETARIFF = currObj.getString("EPISODETARIFF");
                } catch (Exception e) {
                }
                String HOSPNAME = "NA";
                try {
                    HOSPNAME = currObj.getString("HOSPNAME");
                } catch (Exception e) {
                }
                String HOSPCODE = "NA";
                try {
                    HOSPCODE = currObj.getString("HOSPCODE");
                } catch (Exception e) {
                }
                String QUEUENO = "NA";
                try {
                    QUEUENO = currObj.getString("QUEUENO");
                } catch (Exception e) {
                }
                String ROOMNAME = "NA";
                try {
                    ROOMNAME = currObj.getString("ROOMNAME");
                } catch (Exception e) {
                }
                String DEPTNAME = "NA";
                try {
                    DEPTNAME = currObj.getString("DEPTNAME");
                } catch (Exception e) {
                }
                String DEPTUNITNAME = "NA";
                try {
                    DEPTUNITNAME = currObj.getString("DEPTUNITNAME");
                } catch (Exception e) {
                }
                String PRINTEDON = "NA";
                try {
                    PRINTEDON = currObj.getString("PRINTEDON");
                } catch (Exception e) {
                }
                String UMID = "NA";
                try {
                    UMID = currObj.getString("UMID");
                } catch (Exception e) {
                }
                String PATNAME = "NA";
                try {
                    PATNAME = currObj.getString("PATNAME");
                } catch (Exception e) {
                }
                String AGE = "NA";
                try {
                    AGE = currObj.getString("AGE");
                } catch (Exception e) {
                }
                String GENDERCODE = "NA";
                try {
                    GENDERCODE = currObj.getString("GENDERCODE");
                } catch (Exception e) {
                }
                // The nineteen values are passed positionally in the order read above, so any new
                // field must be inserted at the matching position in the QmsSlipItem constructor.
                QmsSlipItem qmsSlipItem = new QmsSlipItem(PATCRNO, EPISODECODE, VISITNO, VISITTYPE, DEPTUNITCODE, ISEPISODEOPEN, EPISODESTARTDATE,
                        EPISODETARIFF, HOSPNAME, HOSPCODE, QUEUENO, ROOMNAME, DEPTNAME, DEPTUNITNAME, PRINTEDON, UMID, PATNAME, AGE, GENDERCODE);
                ((ArrayList) data).add(qmsSlipItem);
            }

            // Runs only when the whole array parsed. A failure part-way skips rendering, although
            // earlier items are already in `data`.
            QMSSlipActivity.showSlips(((QMSSlipActivity) host), ((ArrayList) data));
        } catch (Exception e) {
            // Errors are only logged. Since the progress view was hidden first, the user sees no
            // slips and no message.
            e.printStackTrace();
        }
    }

    /**
     * Reads the e-stamping result and picks one of two sheets. One is a message sheet confirming
     * acceptance or echoing the server message. The other is a payment sheet when charges apply.
     * The payment sheet's proceed button hands `data` and the charge on to DispatchClickListener.
     */
    private void handleEstampingResponse(String response) {
        ((EstampingActivity) host).progressView.setVisibility(View.GONE);
        try {
            JSONObject jobj = new JSONObject(response);
            // Every key here is read with `getString`, so a missing one jumps to the catch, which
            // then looks for a `msg` key instead.
            String charges = jobj.getString("charges");

            String msg = jobj.getString("message");
            String success = jobj.getString("success");
            String dept_name = jobj.getString("dept_name");
            String unit_name = jobj.getString("unit_name");
            String room_name = jobj.getString("room_name");
            String queue_no = jobj.getString("queue_no");
            ((EstampingActivity) host).amountCollected = jobj.getString("dept_code");
            ((EstampingActivity) host).tariffId = jobj.getString("tariff_id");

            ((EstampingActivity) host).paymentRefNo = jobj.getString("unit_code");
            // These results are not kept, but a missing key still throws and diverts to the catch
            // block.
            jobj.getString("visit_date");
            jobj.getString("is_renewal_required");
            String isChargesApplicable = jobj.getString("is_charges_applicable");
            // Locale.US keeps the month abbreviation in English, such as "Jan", whatever the
            // device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String date = sdf.format(new Date());
            // Any one of three conditions leads to the message sheet: success "1", charges "0", or
            // is_charges_applicable "0". The payment sheet needs all three to differ. For example,
            // success "0", charges "100" and applicable "1" leads to the payment sheet showing "₹
            // 100".
            if (success.equalsIgnoreCase("1")  || charges.equalsIgnoreCase("0")  || isChargesApplicable.equalsIgnoreCase("0") ) {
                // When all four location fields are "0", the server's own message is shown
                // verbatim. Otherwise the confirmation is assembled from the visit's department
                // and unit codes, today's date, and the returned room and queue number.
                if (dept_name.equalsIgnoreCase("0") && unit_name.equalsIgnoreCase("0") && room_name.equalsIgnoreCase("0") && queue_no.equalsIgnoreCase("0")) {
                    ((EstampingActivity) host).visitNo = msg;
                    EstampingActivity.showBottomSheetMessage(((EstampingActivity) host), ((EstampingActivity) host).visitNo);
                } else {
                    ((EstampingActivity) host).visitNo = "eStamping request for " + ((EstampingActivity) host).sessionInfo.getVisit().getDisplayName() + " ( " + ((EstampingActivity) host).sessionInfo.getVisit().deptCode + "/ " + ((EstampingActivity) host).sessionInfo.getVisit().unitCode + " ) on " + date + " in " + dept_name + " ( " + unit_name + " ) is successfully accepted. Please visit Room No: " + room_name + " and your Queue No is " + queue_no;
                    EstampingActivity.showBottomSheetMessage(((EstampingActivity) host), ((EstampingActivity) host).visitNo);

                }
            } else if (!success.equalsIgnoreCase("0") && charges.equalsIgnoreCase("0") && !isChargesApplicable.equalsIgnoreCase("1")) {
                EstampingActivity.showBottomSheetMessage(((EstampingActivity) host), "Something went wrong please visit Hospital Registration Counter!!");
            } else {
                ((EstampingActivity) host).bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(((EstampingActivity) host), R.style.BottomSheetDialog);
                // Inflated with a null parent, so the layout's root parameters come only from the
                // dialog's content container.
                View sheetView = LayoutInflater.from(((EstampingActivity) host)).inflate(R.layout.estamping_payment_dialog, null);
                ((EstampingActivity) host).bottomSheetDialog.setContentView(sheetView);
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
                // peeking.
                BottomSheetBehavior.from((FrameLayout) ((EstampingActivity) host).bottomSheetDialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet)).setState(3);
                ((EstampingActivity) host).bottomSheetDialog.setCancelable(true);
                TextView tvPatientName = ((EstampingActivity) host).bottomSheetDialog.findViewById(R.id.tv_patient_name);
                TextView tvEvisitDetails = ((EstampingActivity) host).bottomSheetDialog.findViewById(R.id.tv_evisit_details);
                TextView enquiryAmount = ((EstampingActivity) host).bottomSheetDialog.findViewById(R.id.tv_amount);
                // Shows the raw `charges` string after the rupee sign, with no number formatting.
                enquiryAmount.setText("\u20B9 " + charges);
                tvPatientName.setText(((EstampingActivity) host).sessionInfo.getPatientName());
                tvEvisitDetails.setText("eStamping request for " + ((EstampingActivity) host).sessionInfo.getVisit().getDisplayName() + " ( " + ((EstampingActivity) host).sessionInfo.getVisit().deptCode + "/ " + ((EstampingActivity) host).sessionInfo.getVisit().unitCode + " ) on " + date + " in " + dept_name + " ( " + unit_name + " )");
                TextView btnDialogDismiss = ((EstampingActivity) host).bottomSheetDialog.findViewById(R.id.btn_dismiss);
                TextView btnDialogProceed = ((EstampingActivity) host).bottomSheetDialog.findViewById(R.id.btn_dialog_proceed);
                btnDialogDismiss.setOnClickListener(new com.brentvatne.exoplayer.k(this, 9));
                // Proceeding passes this handler, the `data` string and the charge from this
                // response.
                btnDialogProceed.setOnClickListener(new DispatchClickListener(this, (String) data, charges, 4));
                ((EstampingActivity) host).bottomSheetDialog.show();
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            try {
                // Fallback for bodies lacking the expected keys. If the body carries a `msg`, it
                // is shown in the message sheet. Otherwise the second failure is only logged.
                String msgString = new JSONObject(response).getString("msg");
                EstampingActivity.showBottomSheetMessage(((EstampingActivity) host), msgString);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Turns off Volley's global debug logging on every call, then adds the request to the app-wide
     * queue for `host`. `host` must therefore be a Context.
     */
    public final void enqueue(Request<?> request) {
        VolleyLog.DEBUG = false;
        VolleySingleton.getInstance((Context) host).addToRequestQueue(request);
    }

    /**
     * Same behaviour as `enqueue`, kept under the queue-style name.
     */
    public final void addToRequestQueue(Request<?> request) {
        enqueue(request);
    }

    /**
     * Drops both references so this handler no longer keeps a screen or payload reachable. A
     * response dispatched afterwards would dereference null in whichever branch runs.
     */
    public final void release() {
        data = null;
        host = null;
    }

    /**
     * Builds the queue lazily and caches it in `data`. The first call installs ApiClient's SSL
     * socket factory for `host` before creating the queue, and later calls return the cached
     * object. `data` must be null or a RequestQueue, or the cast throws.
     */
    public final RequestQueue getRequestQueue() {
        if (((RequestQueue) data) == null) {
            VolleyLog.DEBUG = false;
            ApiClient.installSslSocketFactory((Context) host);
            data = com.google.firebase.b.i(((Context) host).getApplicationContext());
        }
        return (RequestQueue) data;
    }

    /**
     * Needs `data` to hold a MediaPlayer in its idle state, as the Marker constructor provides.
     * `prepare` runs synchronously and blocks until the source is ready. `start` is not called
     * here, so sound begins only when a caller starts the player. A bad path or a player in the
     * wrong state throws, and the exception is logged and swallowed.
     */
    public final void startPlayback(String audioFilePath) {
        try {
            ((MediaPlayer) data).setDataSource(audioFilePath);
            ((MediaPlayer) data).prepare();
            ((MediaPlayer) data).setOnCompletionListener(new PlaybackCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a response string to the handler matching this instance's mode.
     */
    public final void dispatchResponse(String response) {
        // Modes 4 to 15 except 10 have their own branches. Every other value, including 0 and the
        // 17, 18 and 29 set by other constructors, falls to the default branch.
        switch (mode) {
            case 4:
                handleLinkAbhaResponse(response);
                break;

            case 5:
                handleLoginAbhaResponse(response);
                break;

            case 6:
                parseDoctorRequests(response);
                break;

            case 7:
                parseLabReports(response);
                break;

            case 8:
                parseQmsSlips(response);
                break;

            // `host` supplies a context through ParameterClickOwner, and `data` is a ProgressBar.
            // An empty body shows the server-down toast, and the bar is hidden on every outcome,
            // including exceptions.
            case 9:
                try {
                    if (response.length() == 0) {
                        Toast.makeText(((ParameterClickOwner) host).context, "FTP server is down , pls try after sometime.", Toast.LENGTH_SHORT).show();
                    } else {
                        g0.A(((ParameterClickOwner) host).context, "prescription", "prescription", response);
                    }
                    ((ProgressBar) data).setVisibility(View.GONE);

                } catch (Exception e) {
                    ((ProgressBar) data).setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            // Shows the content area before parsing. Success, empty and failure then decide only
            // between the recycler and the no-record view.
            case 11:

                ((eVisitDeptUnitList) host).loadingView.setVisibility(View.GONE);
                ((eVisitDeptUnitList) host).contentView.setVisibility(View.VISIBLE);

                try {
                    // Same Latin-1-to-UTF-8 reinterpretation as the doctor-request parser, so
                    // mis-decoded characters in names are repaired.
                    String isoString = response;
                    byte[] isoBytes = isoString.getBytes(StandardCharsets.ISO_8859_1);
                    String utf8String = new String(isoBytes, StandardCharsets.UTF_8);
                    JSONObject object = new JSONObject(utf8String);

                    // One `puk` value covers the whole response and is compared with the selected
                    // consultation's code on each row. So either every row is added or none is.
                    String puk = object.getString("puk");
                    JSONArray jsonArray = object.getJSONArray("old_Visits");

                    if (jsonArray.length() == 0) {
                        ((eVisitDeptUnitList) host).deptRecyclerView.setVisibility(View.GONE);
                        ((eVisitDeptUnitList) host).noRecordView.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObj = jsonArray.getJSONObject(i);
                            // When the codes differ, nothing is added, and the empty check after
                            // the loop shows the no-record view, unless `data` already held items
                            // from an earlier call.
                            if (puk.equalsIgnoreCase(((eVisitDeptUnitList) host).selectedConsultation.code)) {
                                // `CR_NO`, `VISIT_NO`, `IS_CHARGES_APPLICABLE` and
                                // `IS_RENEWAL_REQUIRED` are not stored in the item, but because
                                // `getString` is used, a row missing any of them aborts the parse.
                                String crno = eachObj.getString("CR_NO");
                                String deptCode = eachObj.getString("DEPT_CODE");
                                String deptName = eachObj.getString("DEPT_NAME");
                                String unitCode = eachObj.getString("UNIT_CODE");
                                // The only optional field. A missing unit name becomes an empty
                                // string instead of failing.
                                String unitName = eachObj.optString("UNIT_NAME");
                                String visitNo = eachObj.getString("VISIT_NO");
                                String validUpto = eachObj.getString("TO_CHAR");
                                String isvisitAllowed = eachObj.getString("IS_VISIT_ALLOWED");
                                String reason = eachObj.getString("REASON_NOT_ALLOWED");
                                String isChargesApplicable = eachObj.getString("IS_CHARGES_APPLICABLE");
                                String isRenewalreq = eachObj.getString("IS_RENEWAL_REQUIRED");
                                String tarrifId = eachObj.getString("TARIFF_ID");
                                String charges = eachObj.getString("CHARGES");
                                DeptUnitItem deptUnitItem = new DeptUnitItem();
                                deptUnitItem.deptCode = deptCode;
                                deptUnitItem.deptName = deptName;
                                deptUnitItem.unitCode = unitCode;
                                // Every new row starts unselected.
                                deptUnitItem.selectionState = "0";
                                deptUnitItem.unitName = unitName;
                                deptUnitItem.isVisitAllowed = isvisitAllowed;
                                deptUnitItem.reasonNotAllowed = reason;
                                deptUnitItem.validUpto = validUpto;
                                deptUnitItem.tariffId = tarrifId;
                                deptUnitItem.charges = charges;
                                ((ArrayList<DeptUnitItem>) data).add(deptUnitItem);

                                // The list is re-sorted after each insertion, so it is ordered at
                                // every step. A response with n matching rows performs n sorts.
                                Collections.sort((ArrayList<DeptUnitItem>) data, new androidx.constraintlayout.core.f(this, 9));
                            }
                        }
                        ((eVisitDeptUnitList) host).selectedConsultation = (Consultation) ((eVisitDeptUnitList) host).deptSpinner.getSelectedItem();
                        // The activity is passed both as the adapter's context and as its
                        // listener, together with its user name.
                        DeptAdapter deptadapter = new DeptAdapter((eVisitDeptUnitList) host, (ArrayList<DeptUnitItem>) data, (eVisitDeptUnitList) host, ((eVisitDeptUnitList) host).userName);
                        ((eVisitDeptUnitList) host).deptRecyclerView.setLayoutManager(new LinearLayoutManager((eVisitDeptUnitList) host, LinearLayoutManager.VERTICAL, false));
                        ((eVisitDeptUnitList) host).deptRecyclerView.setAdapter(deptadapter);
                        // Checked after the adapter is attached, so an empty result still leaves
                        // an attached but hidden recycler.
                        if (((ArrayList<DeptUnitItem>) data).isEmpty()) {
                            ((eVisitDeptUnitList) host).deptRecyclerView.setVisibility(View.GONE);
                            ((eVisitDeptUnitList) host).noRecordView.setVisibility(View.VISIBLE);
                        } else {
                            ((eVisitDeptUnitList) host).deptRecyclerView.setVisibility(View.VISIBLE);
                            ((eVisitDeptUnitList) host).noRecordView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    ((eVisitDeptUnitList) host).deptRecyclerView.setVisibility(View.GONE);
                    ((eVisitDeptUnitList) host).noRecordView.setVisibility(View.VISIBLE);
                    ((eVisitDeptUnitList) host).loadingView.setVisibility(View.GONE);
                    ((eVisitDeptUnitList) host).contentView.setVisibility(View.VISIBLE);
                    // Malformed JSON shows the no-record view and repeats the loading/content
                    // visibility already set, so the screen never stays in the loading state.
                    e.fillInStackTrace();
                }
                break;

            case 12:
                handleEstampingResponse(response);
                break;

            // Fills the prescription list from `pat_details` and builds a department filter for
            // the spinner. An empty result swaps in the new-CR fragment instead.
            case 13:
                ((PatientDetailsFragment) host).progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("pat_details");
                    // No visits means the container is replaced by DoctorNewCrFragment. The
                    // transaction is committed asynchronously, so the swap happens after this
                    // method returns.
                    if (jsonArray.length() == 0) {
                        DoctorNewCrFragment newFragment = new DoctorNewCrFragment();
                        FragmentManager ft = ((PatientDetailsFragment) host).getFragmentManager();
                        FragmentTransaction aFt = ft.beginTransaction();
                        aFt.replace(com.karumi.dexter.R.id.container, newFragment, null);
                        aFt.commit();
                        Toast.makeText(((PatientDetailsFragment) host).getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                    } else {
                        // Updated on each row, so after the loop it holds the last row's
                        // department.
                        String deptName = null;
                        ((PatientDetailsFragment) host).items.add("All");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObj = jsonArray.getJSONObject(i);
                            String unitName = eachObj.getString("UNITNAME");
                            String visitNo = eachObj.getString("VISITNO");
                            String pukNumber = eachObj.getString("HRGNUM_PUK");
                            String deptCode = eachObj.getString("DEPTCODE");
                            String ageSex = eachObj.getString("AGE_SEX");
                            deptName = eachObj.getString("DEPTNAME");
                            String episodeCode = eachObj.getString("EPISODECODE");
                            String consultationDate = eachObj.getString("VISITDATE");
                            String address = eachObj.getString("PATADDRESS");
                            String hospitalCode = eachObj.getString("HOSPITAL_CODE");
                            String unitCode = eachObj.getString("UNITCODE");
                            String patientName = eachObj.getString("PATNAME");
                            String des = eachObj.getString("DECODE");

                            ((PatientDetailsFragment) host).crNoView.setText(pukNumber);

                            // The caret is escaped because it is a regex anchor. Both "^" and "#"
                            // then act as separators, so "34 Yr^M" splits into ["34 Yr", "M"] and
                            // sex is "M". A value with no separator leaves sex empty.
                            ageSex = ageSex.replaceAll("\\^", "#");
                            String[] ageSexArray = ageSex.split("#");
                            String sex = ageSexArray.length > 1 ? ageSexArray[1] : "";

                            // With no separator in AGE_SEX, `sex` is empty and the label reads
                            // like "Name (  )".
                            String nameWithGender = patientName + " ( " + sex + " )";
                            ((PatientDetailsFragment) host).nameView.setText(nameWithGender);

                            ((ArrayList) data).add(new PrescriptionRecord(unitName, visitNo, pukNumber, deptCode, deptName, episodeCode, consultationDate, address,
                                    hospitalCode, unitCode, patientName, des));
                            ((PatientDetailsFragment) host).items.add(deptName);
                        }
                        ((PatientDetailsFragment) host).enquiry = new EnquiryAdapter(((PatientDetailsFragment) host).getActivity(), ((ArrayList) data));
                        ((PatientDetailsFragment) host).listView.setAdapter(((PatientDetailsFragment) host).enquiry);

                        // Copying through a HashSet removes duplicate department names, including
                        // a repeated "All". HashSet has no defined iteration order, so after the
                        // copy back "All" is not guaranteed to be first.
                        Set<String> set = new HashSet<>();
                        set.addAll(((PatientDetailsFragment) host).items);
                        ((PatientDetailsFragment) host).items.clear();
                        ((PatientDetailsFragment) host).items.addAll(set);

                        // The spinner shows the deduplicated names through Android's built-in
                        // dropdown item layout.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter(((PatientDetailsFragment) host).getActivity(), android.R.layout.simple_spinner_dropdown_item, ((PatientDetailsFragment) host).items);
                        ((PatientDetailsFragment) host).filterSpinner.setAdapter(adapter1);
                    }
                } catch (JSONException e) {
                    // On a parse error the progress layout is already hidden, and the list and
                    // spinner keep their previous adapters.
                    e.printStackTrace();
                }
                break;

            // Loads departments from `dept_list` into `data` and shows them in the spinner. An
            // empty list hides both the spinner and its layout.
            case 14:
                try {
                    JSONArray jsonArray = (new JSONObject(response)).getJSONArray("dept_list");
                    if (jsonArray.length() == 0) {
                        Toast.makeText((ScreeningActivity) host, "No departments found.", Toast.LENGTH_SHORT).show();
                        ((ScreeningActivity) host).deptLayout.setVisibility(View.GONE);
                        ((ScreeningActivity) host).deptSpinner.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObj = jsonArray.getJSONObject(i);
                            ((ScreeningActivity) host).unitCode = eachObj.getString("UNITCODE");
                            String locCode = eachObj.getString("LOCCODE");
                            String locName = eachObj.getString("LOCNAME");
                            String deptName = eachObj.getString("DEPTNAME");
                            // These values are parsed but not stored in the SlotItem. As required
                            // `getString` keys, they still abort the whole parse when absent.
                            String workingDays = eachObj.getString("WORKINGDAYS");
                            String newPatPortalLimit = eachObj.getString("NEWPATPORTALLIMIT");
                            String oldPatPortalLimit = eachObj.getString("OLDPATPORTALLIMIT");
                            String lowerAgeLimit = eachObj.getString("LOWERAGELIMIT");
                            String isRefer = eachObj.getString("ISREFER");
                            String actualParameterReferenceId = eachObj.getString("ACTUALPARAMETERREFERENCEID");
                            String maxAgeLimit = "";
                            // Optional keys default to an empty string. Like the fields above,
                            // they are not copied into the item.
                            if (eachObj.has("MAXAGELIMIT")) {
                                maxAgeLimit = eachObj.getString("MAXAGELIMIT");
                            }
                            String boundGenderCode = "";
                            if (eachObj.has("BOUNDGENDERCODE")) {
                                boundGenderCode = eachObj.getString("BOUNDGENDERCODE");
                            }
                            SlotItem slotItem = new SlotItem();
                            slotItem.unitCode = ((ScreeningActivity) host).unitCode;
                            slotItem.locCode = locCode;
                            slotItem.locName = locName;
                            slotItem.deptName = deptName;
                            ((ArrayList) data).add(slotItem);
                            // Sorted after each insertion, as in the visit list, so the final
                            // order is the comparator's order.
                            Collections.sort(((ArrayList<SlotItem>) data), new androidx.constraintlayout.core.f(this, 13));
                        }
                        ((ScreeningActivity) host).deptSpinner.setAdapter(new ArrayAdapter((ScreeningActivity) host, R.layout.new_patient_custom_layout, (ArrayList) data));
                        ((ScreeningActivity) host).deptLayout.setVisibility(View.VISIBLE);
                        ((ScreeningActivity) host).deptSpinner.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    ((ScreeningActivity) host).deptLayout.setVisibility(View.GONE);
                    // On failure only the department layout is hidden. The spinner keeps its
                    // previous adapter and visibility.
                    e.toString();
                }
                break;

            // Decodes base64 page images from `ImageData` into the ImageView held in `data`. The
            // page buttons are re-enabled before parsing, so they work again whatever the outcome.
            case 15:
                ((ViewDocumentActivity) host).pageButton1.setEnabled(true);
                ((ViewDocumentActivity) host).pageButton2.setEnabled(true);
                ((ViewDocumentActivity) host).pageButton3.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray jsonArray = jsonObject.getJSONArray("ImageData");
                    if (jsonArray.length() == 0) {
                        Toast.makeText((ViewDocumentActivity) host, "No document found.", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObj = jsonArray.getJSONObject(i);
                            String requestId = eachObj.getString("HRGNUM_REQ_ID");
                            String base64Document = eachObj.getString("GBYTE_DOC_DATA");

                            // Invalid base64 throws IllegalArgumentException, which the broad
                            // catch below handles.
                            byte[] decodedString = Base64.decode(base64Document, Base64.DEFAULT);
                            ((ViewDocumentActivity) host).pageBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            Bitmap pageBitmap = ((ViewDocumentActivity) host).pageBitmap;
                            // Fit the page into a 1000 px box, keeping its aspect ratio
                            float aspectRatio = (float) pageBitmap.getWidth() / pageBitmap.getHeight();
                            int scaledWidth = 1000;
                            int scaledHeight;
                            // Landscape pages keep width 1000, and a 2000×1000 page (ratio 2.0)
                            // becomes 1000×500. Portrait and square pages keep height 1000, so
                            // 600×1200 (ratio 0.5) becomes 500×1000 and a square becomes
                            // 1000×1000.
                            if (aspectRatio > 1.0f) {
                                scaledHeight = (int) (1000 / aspectRatio);
                            } else {
                                scaledWidth = (int) (1000 * aspectRatio);
                                scaledHeight = 1000;
                            }
                            // Each document replaces the previous image. With several entries, the
                            // last one stays on screen, and `pageBitmap` keeps that page unscaled.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(pageBitmap, scaledWidth, scaledHeight, true);
                            ((ImageView) data).setImageBitmap(scaledBitmap);
                        }
                    }
                    ((ImageView) data).setVisibility(View.VISIBLE);
                    ((ViewDocumentActivity) host).progressContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    ((ImageView) data).setVisibility(View.VISIBLE);
                    ((ViewDocumentActivity) host).progressContainer.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;

            // Used by the prescription save request. The ProgressDialog in `data` is dismissed
            // first. Only a body equal to "Saved Successfully", ignoring case, clears the Rx
            // session and shows the completion dialog. Any other body is shown verbatim in an
            // alert with a dashboard button.
            default:
                ((ProgressDialog) data).dismiss();
                if (response.equalsIgnoreCase("Saved Successfully")) {
                    // The session is cleared before the completion dialog appears, so the dialog
                    // never sees the saved draft.
                    RxSessionHolder.getInstance().clear();
                    ((CreateRxActivity) host).showCompletionDialog("Saved Successfully");
                } else {

                    new AlertDialog.Builder((CreateRxActivity) host)
                            .setTitle("Something went wrong!")
                            .setMessage(response)
                            .setNegativeButton("Go to Dashboard", new com.lorrovia.atompaynetzsdk.DialogClickListener(this, 14))
                            .show();
                }
                break;
        }
    }

    /**
     * Each branch, including the default, forwards the body the same way. The response must be a
     * String, as a string request delivers, or the cast throws ClassCastException.
     */
    @Override
    public final void onResponse(Object response) {
        switch (mode) {
            case 4:
                dispatchResponse((String) response);
                break;

            case 5:
                dispatchResponse((String) response);
                break;

            case 6:
                dispatchResponse((String) response);
                break;

            case 7:
                dispatchResponse((String) response);
                break;

            case 8:
                dispatchResponse((String) response);
                break;

            case 9:
                dispatchResponse((String) response);
                break;

            case 11:
                dispatchResponse((String) response);
                break;

            case 12:
                dispatchResponse((String) response);
                break;

            case 13:
                dispatchResponse((String) response);
                break;

            case 14:
                dispatchResponse((String) response);
                break;

            case 15:
                dispatchResponse((String) response);
                break;

            default:
                dispatchResponse((String) response);
                break;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error text, status code and body built here are not used afterwards. The `data`
        // declared inside the block shadows the field only within that block.
        String errorResponse = error.toString();
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            int responseCode = networkResponse.statusCode;
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(networkResponse.data);
        }
        // The callback in `data` receives the English message when the ChatService's `serverError`
        // flag is true, and the Hindi message when it is false. `host` must be that ChatService.
        error.printStackTrace();
        ((ResultCallback) data).onError(((ChatService) host).serverError ? "Server error, please try again" : "सर्वर त्रुटि, कृपया पुनः प्रयास करें");
    }

    /**
     * Recording errors reported through this callback are ignored.
     */
    @Override
    public final void onError(String errorMessage) {

    }

    /**
     * Sends recognised speech onward. `host` must be the iMedDeskMainActivity and `data` the audio
     * string. Its hospital code, app name and CR number fill the request's user, language and
     * session arguments, and `result` rides along with the audio.
     */
    @Override
    public final void onResult(String result) {
        iMedDeskMainActivity activity = (iMedDeskMainActivity) host;
        String audioData = (String) data;
        ChatService chatService = activity.chatService;
        String userId = activity.hospitalCode;
        String languageCode = activity.appName;
        String sessionId = activity.crNumber;
        DispatchHandler handler = new DispatchHandler(activity, 11);

        // Success goes to a ResponseCallback. Failure goes to a new handler built with the (host,
        // data, mode) constructor, holding the chat service as host and the DispatchHandler as
        // data in mode 18, so it serves only as that request's error listener.
        Request request = new VisitRequest(chatService, "https://service.example/asr_service",
                new ResponseCallback(chatService, handler, 19), new ApiResponseHandler(chatService, handler, 18),
                audioData, userId, languageCode, sessionId, result, 2);
        // A 15 s initial timeout with two retries. With the default multiplier of 1, each retry
        // doubles the timeout, so the attempts wait 15 s, 30 s and 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) chatService.requestQueue).add(request);
    }

    /**
     * Pauses the player in `data` only while it is playing, and keeps it so it could be resumed.
     * The Marker in `host` is told that playback stopped even when nothing was playing. Both null
     * checks make this callable after `release`.
     */
    public final void pauseAndRelease() {
        if (((MediaPlayer) data) != null && ((MediaPlayer) data).isPlaying()) {
            ((MediaPlayer) data).pause();
        }
        if (((Marker) host) != null) {
            ((Marker) host).onPlaybackStopped();
        }
    }

    /**
     * Leaves `data` null, so only branches that ignore `data` can run on an instance built this
     * way.
     */
    public ApiResponseHandler(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    /**
     * Same fields as the first constructor, with the arguments in a different order. Callers must
     * match the host-first order.
     */
    public ApiResponseHandler(Object host, Object data, int mode) {
        this.host = host;
        this.mode = mode;
        this.data = data;
    }

    /**
     * Creates a fresh MediaPlayer for `startPlayback`. Mode 17 has no branch of its own in
     * `dispatchResponse`.
     */
    public ApiResponseHandler(Marker host) {
        this.data = new MediaPlayer();
        this.host = host;
        this.mode = 17;
    }

    /**
     * Host and data stay null. The mode alone is set.
     */
    public ApiResponseHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Delegates to the (mode, data, host) constructor with mode 29, so the URL becomes `data` and
     * the parameter map becomes `host`.
     */
    public ApiResponseHandler(String url, Map params) {
        this(29, url, params);
    }

}
