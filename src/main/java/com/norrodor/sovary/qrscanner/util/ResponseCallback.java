/*
 * Routes HTTP string responses and chat speech results to many screens through one callback class,
 * where an integer type picks the handling. Each instance holds a type and two untyped slots,
 * target and data, whose meaning depends on the type: usually target is the screen or adapter to
 * update, and data is a list to fill, a file name or a follow-up value. onResponse hands every
 * response to dispatchResponse, which parses the JSON for that type, fills data and updates
 * target's views; the ABHA login, ABHA address and appointment types go through private helpers.
 * The same class also wraps a Volley queue: getInstance keeps one shared instance whose target is
 * a Context, enqueueRequest adds requests to the app queue, and getRequestQueue lazily builds and
 * caches a queue in data. onResult and onError serve the chat screen, either building a chat
 * request from recognized text or reporting an error against the last message row.
 */
package com.norrodor.sovary.qrscanner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.d;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.norrodor.sovary.qrscanner.login.LoginWithAbhaNumber;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.CreateAbhaAddressWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.ABDMHealthId.ApiJsonRequest;
import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.adapter.DepartmentAdapter;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
import com.lanrano.aiimsgeneric.appointment.model.DepartmentRecord;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.model.LabeledOption;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.SlotSelectionActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.util.VolleySingleton;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.adaptor.PrescriptionAdapter;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.ResponseHandler;
import com.example.imeddeskchatbot.ResultCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.example.imeddeskchatbot.ChatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are usually made per request by the two three-argument constructors, which differ only
 * in argument order: (target, data, type) and (type, data, target). Swapping the slots puts a list
 * or name where a screen is expected, and the casts in dispatchResponse then throw
 * ClassCastException.
 */
public final class ResponseCallback implements Response.Listener, RecordingCallback {
    /**
     * Created lazily by getInstance and never reset in this class, so the Context passed on the
     * first call stays its target for the life of the process.
     */
    public static ResponseCallback instance;
    /**
     * Selects the branch in the constructors, onError and dispatchResponse. Types 5 to 15 and 17
     * have their own response handling, and any other value falls through to the JSON object
     * handler in the default branch.
     */
    public int type;

    /**
     * The object a response acts on: a Context, an activity, fragment or adapter, a ChatService, a
     * SharedPreferences editor or a HashMap, depending on type and constructor. Each branch casts
     * it to the class it expects.
     */
    public Object target;
    /**
     * The per-request value paired with target: a list to fill, a file name, a token, a
     * ResultCallback, SharedPreferences, or the RequestQueue cached by getRequestQueue.
     */
    public Object data;

    /**
     * synchronized so two threads calling at once cannot each build an instance. The singleton
     * uses type 0, which takes the default constructor branch and keeps the Context in target.
     */
    public static synchronized ResponseCallback getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseCallback(context, 0);
        }
        return instance;
    }
    /**
     * Types 18 and 24 get the IMedDeskPrefs store; type 4 and every other type keep the Context in
     * target. data stays null except for 18 and 24.
     */
    public ResponseCallback(Context context, int typeValue) {
        type = typeValue;
        // The nested checks send 4 to the bottom block, 18 and 24 to the preferences block, and
        // any other value to the early return.
        if (typeValue != 4) {
            if (typeValue != 18) {
                if (typeValue != 24) {
                    // target is the Context that enqueueRequest hands to the app's one queue
                    // (VolleySingleton).
                    target = context;
                    return;
                }
                // Type 24 (a SoLoader recovery source) is a library role, kept in src/excluded/java.
            }
            // data keeps the SharedPreferences for reading, while target keeps one Editor taken
            // now. Values written through that editor are stored only after something calls apply
            // or commit on it.
            SharedPreferences sharedPreferences = context.getSharedPreferences("IMedDeskPrefs", Context.MODE_PRIVATE);
            data = sharedPreferences;
            target = sharedPreferences.edit();
            return;
        }
        // Type 4 sets the same target as the default branch, but it also explicitly clears data.
        target = context;
        data = null;
    }
    /**
     * Each case casts the response to String, so only requests whose parsed result is a String may
     * use this listener; any other object raises ClassCastException here.
     */
    @Override
    public final void onResponse(Object response) {
        // Every case, including the default, makes the same call, so all type-specific work
        // happens in dispatchResponse.
        switch(type) {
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
            case 10:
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
            case 17:
                dispatchResponse((String) response);
                break;
            default:
                dispatchResponse((String) response);
        }
    }

    /**
     * Only type 20 reacts, and for it target must be the iMedDeskMainActivity and data the query.
     * Errors passed to any other type are dropped with no message.
     */
    @Override
    public void onError(String errorMessage) {
        // A chat query (type 20) whose token could not be had: its answer row shows the message.
        if (type == 20) {
            // The state gets the activity, the query and the index of the last message at the time
            // of the error; with an empty message list that index is -1.
            d requestState = new d();
            requestState.c_2 = target;
            requestState.b_2 = data;
            requestState.a_3 = ((iMedDeskMainActivity) target).messages.size() - 1;
            requestState.onError(errorMessage);
        }
    }
    /**
     * Parses the raw body according to type and updates target. Each branch catches the JSON
     * exceptions its own parsing raises, but a cast of target or data to the wrong class is not
     * caught.
     */
    public final void dispatchResponse(String response) {
        switch (type) {
            case 5:
                onLoginResponse(response);
                break;
            case 6:
                onCreateAbhaAddressResponse(response);
                break;
            // The header card is hidden before parsing, so it clears even when parsing fails. The
            // body is a JSON array, and each entry's PDFDATA is saved under the one name held in
            // data, so two entries mean two saveReport calls with the same name. An entry without
            // PDFDATA stops the loop, leaves earlier reports saved and shows the retry toast.
            case 7:
                ((CardView) ((BillingListAdapter) target).headerCard).setVisibility(View.GONE);
                try {
                    JSONArray reports = new JSONArray(response);
                    for (int i = 0; i < reports.length(); i++) {
                        String pdfData = reports.getJSONObject(i).getString("PDFDATA");
                        ((BillingListAdapter) target).saveReport(pdfData, (String) data);
                    }
                } catch (JSONException e) {
                    Toast.makeText(((BillingListAdapter) target).context, "Could not fetch report.Try again later.",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // Only a status of "1" stores the token from data under fcmToken, in the preferences
            // held by the session's target. commit writes synchronously, and any other status
            // leaves the stored token unchanged.
            case 8:
                try {
                    if (new JSONObject(response).getString("status").equals("1")) {
                        PatientSession patientSession = ((PatientDrawerHomeActivity) target).patientSession;
                        String fcmToken = (String) data;
                        SharedPreferences.Editor editor = ((SharedPreferences) patientSession.target).edit();
                        editor.putString("fcmToken", fcmToken);
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                parseAppointmentsResponse(response);
                break;
            // The progress bar is hidden first. If dept_list or any required key is missing, the
            // catch only hides the bar again and leaves the list views as they were.
            case 10:
                ((OPDAppointmentActivity) target).progressBar.setVisibility(View.GONE);
                try {
                    JSONArray deptList = new JSONObject(response).getJSONArray("dept_list");
                    if (deptList.length() == 0) {
                        Toast.makeText((OPDAppointmentActivity) target, "No departments found.", Toast.LENGTH_SHORT).show();
                        ((OPDAppointmentActivity) target).departmentRecyclerView.setVisibility(View.GONE);
                        ((OPDAppointmentActivity) target).noDataView.setVisibility(View.VISIBLE);
                    } else {
                        // Records are appended to data without clearing it first, so a second
                        // response adds to whatever the list already holds.
                        for (int i = 0; i < deptList.length(); i++) {
                            JSONObject department = deptList.getJSONObject(i);
                            String unitTypeCode = department.getString("UNIT_TYPE_CODE");
                            String unitCode = department.getString("UNITCODE");
                            // The suffix is the text after the first '#': "OPD#12" gives "12",
                            // "A#B#C" gives "B", and a code without '#' gives "".
                            String unitCodeSuffix = unitCode.contains("#") ? unitCode.split("#", -1)[1] : "";
                            String locCode = department.getString("LOCCODE");
                            String locName = department.getString("LOCNAME");
                            String deptName = department.getString("DEPTNAME");
                            String workingDays = department.getString("WORKINGDAYS");
                            String newPatPortalLimit = department.getString("NEWPATPORTALLIMIT");
                            String oldPatPortalLimit = department.getString("OLDPATPORTALLIMIT");
                            String lowerAgeLimit = department.getString("LOWERAGELIMIT");
                            String isRefer = department.getString("ISREFER");
                            String actualParameterReferenceId = department.getString("ACTUALPARAMETERREFERENCEID");
                            String isTeleconsUnit = department.getString("IS_TELECONS_UNIT");
                            String unitType = department.getString("UNIT_TYPE");
                            String tariffId = department.getString("TARIFF_ID");
                            String charge = department.getString("CHARGE");
                            // A blank CHARGE becomes "0.00". MAXAGELIMIT defaults to "125" and
                            // BOUNDGENDERCODE to "" when absent; every other key is required, and
                            // a missing one aborts the branch through the catch.
                            if (charge.isEmpty()) {
                                charge = "0.00";
                            }
                            String maxAgeLimit = "125";
                            if (department.has("MAXAGELIMIT")) {
                                maxAgeLimit = department.getString("MAXAGELIMIT");
                            }
                            String boundGenderCode = department.has("BOUNDGENDERCODE") ? department.getString("BOUNDGENDERCODE") : "";
                            ((ArrayList) data).add(new DepartmentRecord(unitCode, locCode, locName, deptName,
                                    workingDays, newPatPortalLimit, oldPatPortalLimit, lowerAgeLimit, maxAgeLimit,
                                    isRefer, actualParameterReferenceId, boundGenderCode, isTeleconsUnit, unitType,
                                    unitTypeCode, tariffId, charge, unitCodeSuffix));
                            // The list is re-sorted with this comparator after every add, so it is
                            // in sorted order by the end of the loop.
                            Collections.sort((ArrayList) data, new androidx.constraintlayout.core.f(this, 8));
                        }
                        // The consultation selected in the spinner at this moment is passed into
                        // the adapter along with the list.
                        Consultation selectedItem = (Consultation) ((OPDAppointmentActivity) target).consultationSpinner
                                .getSelectedItem();
                        DepartmentAdapter departmentAdapter = new DepartmentAdapter((OPDAppointmentActivity) target,
                                (ArrayList) data, selectedItem, 0);
                        ((OPDAppointmentActivity) target).departmentRecyclerView.setAdapter(departmentAdapter);
                        if (((ArrayList) data).size() == 0) {
                            ((OPDAppointmentActivity) target).departmentRecyclerView.setVisibility(View.GONE);
                            ((OPDAppointmentActivity) target).noDataView.setVisibility(View.VISIBLE);
                        } else {
                            ((OPDAppointmentActivity) target).departmentRecyclerView.setVisibility(View.VISIBLE);
                            ((OPDAppointmentActivity) target).noDataView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    ((OPDAppointmentActivity) target).progressBar.setVisibility(View.GONE);
                }
                break;
            // The loader card is hidden first. The base64 text sits three levels deep under
            // discharge, content and content_base64, and is saved with the file name from data.
            // Any exception, including a missing level, is only printed.
            case 11:
                ((CardView) ((AppointmentAdapter) target).loaderCard).setVisibility(View.GONE);
                try {
                    String base64 = new JSONObject(response).getJSONObject("discharge").getJSONObject("content")
                            .getString("content_base64");
                    System.out.println("Base64: " + base64);
                    ((AppointmentAdapter) target).savePdf(base64, (String) data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The whole body is passed as the report content. The file name is data followed by
            // today's date in dd-MM-yyyy form, taken from the device's default time zone and
            // locale.
            case 12:
                ((eVisitRequestList) target).progressCardView.setVisibility(View.GONE);
                try {
                    System.out.println("DownloadPDF response: " + response);
                    Date time = Calendar.getInstance().getTime();
                    String date = new SimpleDateFormat("dd-MM-yyyy").format(time);
                    ((eVisitRequestList) target).saveAndOpenReport(response, (String) data + date);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    ((eVisitRequestList) target).progressCardView.setVisibility(View.GONE);
                }
                break;
            // The progress layout is hidden before parsing. An empty pat_details array shows the
            // no-record layout and hides the list.
            case 13:
                SelectEpisodeFragment fragment = (SelectEpisodeFragment) target;
                fragment.progressLayout.setVisibility(View.GONE);
                try {
                    JSONArray patDetails = new JSONObject(response).getJSONArray("pat_details");
                    if (patDetails.length() == 0) {
                        fragment.noRecordLayout.setVisibility(View.VISIBLE);
                        fragment.episodeListView.setVisibility(View.GONE);
                    } else {
                        fragment.noRecordLayout.setVisibility(View.GONE);
                        fragment.episodeListView.setVisibility(View.VISIBLE);
                        // "All" is added before the department names. episodes is not cleared
                        // here, so earlier entries remain until the deduplication below merges
                        // them.
                        fragment.episodes.add("All");
                        for (int i = 0; i < patDetails.length(); i++) {
                            JSONObject visit = patDetails.getJSONObject(i);
                            String unitName = visit.getString("UNITNAME");
                            String visitNo = visit.getString("VISITNO");
                            String hrgnumPuk = visit.getString("HRGNUM_PUK");
                            String deptCode = visit.getString("DEPTCODE");
                            String ageSex = visit.getString("AGE_SEX");
                            String deptName = visit.getString("DEPTNAME");
                            String episodeCode = visit.getString("EPISODECODE");
                            String visitDate = visit.getString("VISITDATE");
                            String patAddress = visit.getString("PATADDRESS");
                            String hospitalCode = visit.getString("HOSPITAL_CODE");
                            String unitCode = visit.getString("UNITCODE");
                            String patName = visit.getString("PATNAME");
                            ageSex.replaceAll("\\^", "#").split("#");
                            ((ArrayList) data).add(new PrescriptionRecord(unitName, visitNo, hrgnumPuk, deptCode,
                                    deptName, episodeCode, visitDate, patAddress, hospitalCode, unitCode, patName, ""));
                            fragment.episodes.add(deptName);
                        }
                        // The episode adapter is set only while the fragment is attached to an
                        // activity. When it is detached, the records are still added to data and
                        // the spinner is still filled.
                        if (fragment.getActivity() != null) {
                            fragment.episodeAdapter = new PrescriptionListAdapter(1, fragment.getActivity(),
                                    (ArrayList) data);
                            fragment.episodeListView.setAdapter(fragment.episodeAdapter);
                        }
                        // removes duplicate department names
                        Set uniqueNames = new HashSet<>();
                        // HashSet keeps no insertion order, so after this step the spinner
                        // entries, "All" included, appear in hash order rather than response
                        // order.
                        uniqueNames.addAll(fragment.episodes);
                        fragment.episodes.clear();
                        fragment.episodes.addAll(uniqueNames);
                        // The spinner's own context is used, so this works even when getActivity
                        // returned null above.
                        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(fragment.case_visit_filter_spinner.getContext(),
                                android.R.layout.simple_spinner_dropdown_item, fragment.episodes);
                        fragment.case_visit_filter_spinner.setAdapter(spinnerAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The body is a bare JSON array of hospitals. Each entry becomes a LabeledOption of
            // code and name appended to data, and the spinner shows each item's toString. A
            // missing key stops the loop and hides the bar without setting the spinner adapter.
            case 14:
                ((ScreeningActivity) target).progressBar.setVisibility(View.GONE);
                try {
                    JSONArray hospitals = new JSONArray(response);
                    for (int i = 0; i < hospitals.length(); i++) {
                        JSONObject hospital = hospitals.getJSONObject(i);
                        String hospCode = hospital.getString("hospCode");
                        String hospName = hospital.getString("hospName");
                        ((ArrayList) data).add(new LabeledOption(hospCode, hospName));
                    }
                    ((ScreeningActivity) target).hospitalSpinner
                            .setAdapter(new ArrayAdapter((ScreeningActivity) target, R.layout.new_patient_custom_layout,
                            (ArrayList) data));
                } catch (JSONException e) {
                    e.toString();
                    ((ScreeningActivity) target).progressBar.setVisibility(View.GONE);
                }
                break;
            case 15:
                try {
                    // Status, Message and CrNo are all read before the status check, so a body
                    // without CrNo ends in the catch toast even when Status is false.
                    JSONObject jsonResponse = new JSONObject(response);
                    boolean status = jsonResponse.getBoolean("Status");
                    String message = jsonResponse.getString("Message");
                    String crNo = jsonResponse.getString("CrNo");
                    if (status) {
                        // The request number lies between "no" and "raised". For "Request no 12345
                        // raised successfully", indexOf("no") is 8, so the start is 11;
                        // indexOf("raised") is 17, so the end is 16, giving "12345". If "raised"
                        // is absent the end is -2, substring throws, and the catch shows the
                        // toast.
                        String requestNo = message.substring(message.indexOf("no") + 3, message.indexOf("raised") - 1);
                        String slotData = (String) data;
                        // onRequestRaised receives the slot string that the caller stored in data.
                        SlotSelectionActivity.onRequestRaised((SlotSelectionActivity) target, requestNo, crNo, slotData);
                    } else {
                        // When Status is false, the server's Message appears in a dialog whose Ok
                        // button, having no listener, only closes it.
                        new AlertDialog.Builder((SlotSelectionActivity) target).setTitle("Cannot Raise Request")
                                .setMessage(message).setNegativeButton("Ok", null).show();
                    }
                } catch (Exception e) {
                    Toast.makeText((SlotSelectionActivity) target, "Sorry! unable to raise your request.try after sometime.",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // An empty array leaves earlier suggestions in place, while a non-empty one first
            // clears both collections and then refills them. Names and ids are trimmed, and
            // selectedItems gets one entry per drug, repeats included. Any exception is swallowed
            // with no message.
            case 17:
                try {
                    JSONArray drugs = new JSONArray(response);
                    if (drugs.length() != 0) {
                        PrescriptionAdapter prescriptionAdapter = (PrescriptionAdapter) target;
                        prescriptionAdapter.itemMap.clear();
                        prescriptionAdapter.selectedItems.clear();
                        for (int i = 0; i < drugs.length(); i++) {
                            JSONObject drug = drugs.getJSONObject(i);
                            String drugName = drug.getString("drugname");
                            String drugId = drug.getString("drugid");
                            prescriptionAdapter.itemMap.put(drugName.trim(), drugId.trim());
                            prescriptionAdapter.selectedItems.add(drugName.trim());
                        }
                        ArrayAdapter<String> drugNamesAdapter = new ArrayAdapter<>(prescriptionAdapter.context,
                                android.R.layout.simple_list_item_1, prescriptionAdapter.selectedItems);
                        // The drug name field of the bound drug advice row.
                        prescriptionAdapter.drugAdviceHolder.e.setAdapter(drugNamesAdapter);
                        drugNamesAdapter.notifyDataSetChanged();
                        prescriptionAdapter.itemMap.toString();
                    }
                } catch (Exception e) {}
                break;
            default:
                // Any other type, including the chat types, expects a JSON object body and a
                // ResultCallback in data.
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    ((ResultCallback) data).onResponse(jsonResponse);
                } catch (JSONException e) {
                    e.getMessage();
                    e.printStackTrace();
                    // The toggle picks the error wording: true gives the English prompt and false
                    // the Hindi one. The chosen text goes to onError instead of onResponse.
                    String errorMessage = ((ChatService) target).hindiTogglebutton ? "Please speak properly" : "कृपया ठीक से बोलें";
                    ((ResultCallback) data).onError(errorMessage);
                }
                break;
        }
    }

    /**
     * The progress dialog is dismissed first, so it closes on every outcome. A body with
     * healthIdNumber and authMethods starts an OTP request using the value in data, with
     * MOBILE_OTP preferred over AADHAAR_OTP.
     */
    private void onLoginResponse(String response) {
        ((LoginWithAbhaNumber)target).progressDialog.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String healthIdNumber =jsonResponse.getString("healthIdNumber");
            ((LoginWithAbhaNumber) target).selectedYear = healthIdNumber;
            JSONArray authmethods = jsonResponse.getJSONArray("authMethods");
            // This is a substring test on the serialized array, so ["AADHAAR_OTP","MOBILE_OTP"]
            // still picks MOBILE_OTP.
            if (authmethods.toString().contains("MOBILE_OTP")){
                LoginWithAbhaNumber.requestOtp((LoginWithAbhaNumber) target, (String) data,"MOBILE_OTP");
            } else if (authmethods.toString().contains("AADHAAR_OTP")) {
                LoginWithAbhaNumber.requestOtp((LoginWithAbhaNumber) target, (String) data,"AADHAAR_OTP");
            } else {
                Toast.makeText((LoginWithAbhaNumber) target,"Invalid Auth",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Getting here means a success key was missing. The body is reparsed as an error
            // document, and only when isSuccess is 0 and details is non-empty is the first
            // detail's message toasted; isSuccess 1 or an empty details array shows nothing.
            e.printStackTrace();

            try {
                JSONObject errorJsonResponse = new JSONObject(response);
                int isSuccess = errorJsonResponse.getInt("isSuccess");
                if (isSuccess == 0) {
                    JSONObject errorObject = errorJsonResponse.getJSONObject("Error");
                    JSONArray detailsArray = errorObject.getJSONArray("details");
                    if (detailsArray.length() > 0) {
                        JSONObject firstDetail = detailsArray.getJSONObject(0);
                        String errorMessage = firstDetail.getString("message");
                        Toast.makeText((LoginWithAbhaNumber) target, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException ex) {
                // This toast shows when the body is not JSON at all or lacks isSuccess, Error or
                // details.
                Toast.makeText((LoginWithAbhaNumber) target,"Something went Wrong Please try again",Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }
    /**
     * Follows the same flow as onLoginResponse, but stores the number in abhaNumber and starts OTP
     * through requestInitOtp. The raw body is also printed to standard output.
     */
    private void onCreateAbhaAddressResponse(String response) {
        System.out.println("searchWithHealthIdNumber"+response.toString());
        ((CreateAbhaAddressWithAbhaNumberActivity)target).progressDialog.dismiss();

        try {
            JSONObject jsonResponse = new JSONObject(response);
            String abhaNumber =jsonResponse.getString("healthIdNumber");
            ((CreateAbhaAddressWithAbhaNumberActivity) target).abhaNumber = abhaNumber;
            JSONArray authmethods = jsonResponse.getJSONArray("authMethods");
            if (authmethods.toString().contains("MOBILE_OTP")){
                CreateAbhaAddressWithAbhaNumberActivity.requestInitOtp((CreateAbhaAddressWithAbhaNumberActivity) target, (String) data,"MOBILE_OTP");
            } else if (authmethods.toString().contains("AADHAAR_OTP")) {
                CreateAbhaAddressWithAbhaNumberActivity.requestInitOtp((CreateAbhaAddressWithAbhaNumberActivity) target, (String) data,"AADHAAR_OTP");
            } else {
                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) target,"Invalid Auth",Toast.LENGTH_SHORT).show();
            }} catch (JSONException e) {
            e.printStackTrace();
            // Same error-document fallback as in the login handler: the first detail message is
            // shown only when isSuccess is 0 and details is non-empty.
            try {
                JSONObject errorJsonResponse = new JSONObject(response);
                int isSuccess = errorJsonResponse.getInt("isSuccess");
                if (isSuccess == 0) {
                    JSONObject errorObject = errorJsonResponse.getJSONObject("Error");
                    JSONArray detailsArray = errorObject.getJSONArray("details");
                    if (detailsArray.length() > 0) {
                        JSONObject firstDetail = detailsArray.getJSONObject(0);
                        String errorMessage = firstDetail.getString("message");
                        Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) target, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException ex) {
                Toast.makeText((CreateAbhaAddressWithAbhaNumberActivity) target,"Something went Wrong Please try again",Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }
    /**
     * Appends to the data list without clearing it. Every key read below is required, IS_FEES_PAID
     * included, and a missing one sends the whole response to the empty state even if some records
     * were already appended to data.
     */
    private void parseAppointmentsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Read the appointments array from the response
            JSONArray jsonArray = jsonObject.getJSONArray("appointments_list");

            // Check if the response contains appointments
            if (jsonArray.length() == 0) {
                // If there are no appointments, show the empty state
                ((StatusActivity) target).showEmptyState();
            } else {
                // If there are appointments, iterate through the response and add them to the list
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Parse the JSON object for each appointment
                    JSONObject appointmentJson = jsonArray.getJSONObject(i);

                    // Map the JSON keys to the AppointmentRecord fields
                    String appointmentNo = appointmentJson.getString("APPOINTMENTNO");
                    String patCrNo = appointmentJson.getString("PATCRNO");
                    String episodeCode = appointmentJson.getString("EPISODECODE");
                    String patFirstName = appointmentJson.getString("PATFIRSTNAME");
                    String patMiddleName = appointmentJson.getString("PATMIDDLENAME");
                    String patLastName = appointmentJson.getString("PATLASTNAME");
                    String patGuardianName = appointmentJson.getString("PATGUARDIANNAME");
                    String patGenderCode = appointmentJson.getString("PATGENDERCODE");
                    String emailId = appointmentJson.getString("EMAILID");
                    String mobileNo = appointmentJson.getString("MOBILENO");
                    String appointmentQueueNo = appointmentJson.getString("APPOINTMENTQUEUENO");
                    String appointmentTime = appointmentJson.getString("APPOINTMENTTIME");
                    String appointmentStatus = appointmentJson.getString("APPOINTMENTSTATUS");
                    String statusRemarks = appointmentJson.getString("STATUSREMARKS");
                    String slotType = appointmentJson.getString("SLOTTYPE");
                    String remarks = appointmentJson.getString("REMARKS");
                    String appointmentTypeId = appointmentJson.getString("APPOINTMENTTYPEID");
                    String moduleSpecificCode = appointmentJson.getString("MODULESPECIFICCODE");
                    String appointmentMode = appointmentJson.getString("APPOINTMENTMODE");
                    String moduleSpecificKeyName = appointmentJson.getString("MODULESPECIFICKEYNAME");
                    String patAge = appointmentJson.getString("PATAGE");
                    String patSpouseName = appointmentJson.getString("PATSPOUSENAME");
                    String appointmentDate = appointmentJson.getString("APPOINTMENTDATE");
                    String appointmentForId =appointmentJson.getString("APPOINTMENTFORID");
                    String appointmentForName =appointmentJson.getString("APPOINTMENTFORNAME");
                    String actualParaId1 = appointmentJson.getString("ACTUALPARAID1");
                    String actualParaId2 = appointmentJson.getString("ACTUALPARAID2");
                    String actualParaId3 = appointmentJson.getString("ACTUALPARAID3");
                    String actualParaId4 = appointmentJson.getString("ACTUALPARAID4");
                    String actualParaId5 = appointmentJson.getString("ACTUALPARAID5");
                    String actualParaId6 = appointmentJson.getString("ACTUALPARAID6");
                    String actualParaId7 = appointmentJson.getString("ACTUALPARAID7");
                    String actualParaName1 = appointmentJson.getString("ACTUALPARANAME1");
                    String actualParaName2 = appointmentJson.getString("ACTUALPARANAME2");
                    String actualParaName3 = appointmentJson.getString("ACTUALPARANAME3");
                    String actualParaName4 = appointmentJson.getString("ACTUALPARANAME4");
                    String actualParaName5 = appointmentJson.getString("ACTUALPARANAME5");
                    String actualParaName6 = appointmentJson.getString("ACTUALPARANAME6");
                    String actualParaName7 = appointmentJson.getString("ACTUALPARANAME7");
                    String isFeesPaid = appointmentJson.getString("IS_FEES_PAID");

                    // Create a new AppointmentRecord object and add it to the list
                    ((ArrayList<AppointmentRecord>)data).add(new AppointmentRecord(appointmentNo, patCrNo, episodeCode,
                            patFirstName, patMiddleName, patLastName, patGuardianName,
                            patGenderCode, emailId, mobileNo, appointmentQueueNo, appointmentTime,
                            appointmentStatus, statusRemarks, slotType, remarks, appointmentTypeId,
                            moduleSpecificCode, appointmentMode, moduleSpecificKeyName, patAge,
                            patSpouseName, appointmentDate, appointmentForId,appointmentForName,
                            actualParaId1, actualParaId2, actualParaId3, actualParaId4, actualParaId5, actualParaId6,actualParaId7,
                            actualParaName1,actualParaName2,actualParaName3,actualParaName4,actualParaName5,actualParaName6,
                            actualParaName7));
                }

                // Create and set the adapter for the ListView
                AppointmentAdapter adapter = new AppointmentAdapter((StatusActivity) target, (ArrayList<AppointmentRecord>) data);
                ((StatusActivity) target).listView.setAdapter(adapter);
                // Show the list view
                ((StatusActivity) target).showList();
            }
        } catch (JSONException e) {
            ((StatusActivity) target).showEmptyState();
            e.fillInStackTrace();
        }

    }
    /**
     * Argument order is target, data, type; the constructor further down takes the same three
     * values with type first and target last.
     */
    public ResponseCallback(Object arg1, Object arg2, int typeValue)
    {
        this.type = typeValue;
        this.target =arg1;
        this.data = arg2;
    }
    /**
     * Only type 26 gets an empty HashMap as target; every other type leaves both target and data
     * null.
     */
    public ResponseCallback(int typeValue){
        this.type = typeValue;
        if(typeValue != 26){
            return;
        }
        target = new HashMap();
    }
    /**
     * target must be a Context for this call. Setting VolleyLog.DEBUG changes a static flag, which
     * affects all Volley logging in the process, not just this request.
     */
    public final void enqueueRequest(Request<?> request) {
        VolleyLog.DEBUG = false;
        VolleySingleton.getInstance((Context) target).addToRequestQueue(request);
    }

    /**
     * Alias that only delegates to enqueueRequest.
     */
    public final void addToRequestQueue(Request<?> request) {
        enqueueRequest(request);
    }
    /**
     * Equivalent to the (target, data, type) constructor with the order reversed: new
     * ResponseCallback(10, list, activity) matches new ResponseCallback(activity, list, 10).
     */
    public ResponseCallback(int typeValue, Object data, Object target) {
        this.type = typeValue;
        this.data = data;
        this.target = target;
    }

    /**
     * Lazy: the first call builds a queue and stores it in data, and later calls return that same
     * queue. It needs target to be a Context and data to be either null or a RequestQueue.
     */
    public final RequestQueue getRequestQueue() {
        if (((RequestQueue) data) == null) {
            VolleyLog.DEBUG = false;
            Context context = (Context) this.target;

            try {
                // Installs a default SSL socket factory for HttpsURLConnection instances created
                // afterwards in the process. A failure here is only printed, and the queue is
                // still built.
                HttpsURLConnection.setDefaultSSLSocketFactory(com.google.android.gms.common.wrappers.a_2.l(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The queue is built from the application context rather than from target itself.
            data = com.google.firebase.b.i(((Context) this.target).getApplicationContext());
        }

        return (RequestQueue) data;
    }

    /**
     * Receives recognized text for the chat screen, with target as the iMedDeskMainActivity and
     * data as the query. It builds one ApiJsonRequest from the activity's current fields and adds
     * it to the chat service's queue.
     */
    @Override
    public final void onResult(String text) {
        iMedDeskMainActivity activity = (iMedDeskMainActivity) target;
        String query = (String) data;
        // These values are read from the activity once, at call time, under the names the activity
        // gives them.
        Integer languageId = activity.responseCode;
        ChatService chatService = activity.chatService;
        String requestUrl = activity.crNumber;
        String hospitalCode = activity.hospitalCode;
        String patientCrNo = activity.appName;
        d requestState = new d();
        requestState.c_2 = activity;
        requestState.b_2 = query;
        // Index of the last message when the request is built, or -1 if the list is empty.
        requestState.a_3 = activity.messages.size() - 1;
        // Two separate ResponseHandler instances, built from the same service and state, fill the
        // two listener positions; the state and the recognized text are passed last.
        Request request = new ApiJsonRequest(chatService, new ResponseHandler(chatService, requestState, 0),
                new ResponseHandler(chatService, requestState, 0), requestUrl, query, languageId, hospitalCode,
                patientCrNo, requestState, text);
        // Uses a 10000 ms timeout with one retry. With the default multiplier of 1, the retry's
        // timeout grows to 20000 ms, so a request can run for about 30 seconds before failing.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ((RequestQueue) chatService.requestQueue).add(request);
    }
}
