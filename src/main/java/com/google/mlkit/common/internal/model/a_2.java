/*
 * Parses the text bodies of network responses for several unrelated screens and updates those
 * screens. The int field a_3 picks the parsing routine. b_2 carries the per-request input, either
 * a value to send on or a list the routine appends to. c_2 is the screen object that gets updated.
 * onResponse hands every body to i, which switches on a_3 to a private handler or an inline case.
 * Separately, e uses the instance built from a Context to return a cached JWT, or to queue a token
 * request on a shared Volley queue when the stored expiry has passed.
 */
package com.google.mlkit.common.internal.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.core.f;
import androidx.recyclerview.widget.LinearLayoutManager;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registrationmobileno.CreateAbhaWithMobileNoLogin;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.lanrano.aiimsgeneric.AuthJsonRequest;
import com.lanrano.aiimsgeneric.CancelClickListener;
import com.lanrano.aiimsgeneric.LabReports.ParameterView;
import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;
import com.lanrano.aiimsgeneric.LabReports.SectionedListAdapter;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.ParameterDetail;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.SectionDetail;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentRecord;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import com.lanrano.aiimsgeneric.eVisit.DeptAdapter;
import com.lanrano.aiimsgeneric.eVisit.DeptUnitItem;
import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.CategoryOption;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.Nurse.Model.PatientDetails;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.util.AppConfig;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.RequestQueueProvider;
import com.example.imeddeskchatbot.Util.RecordingCallback;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener class serves every request kind. Its behaviour depends on how the three fields were
 * set at construction, so a maintainer adding a kind must pick an unused a_3 value and add a
 * branch to i.
 */
public final class a_2 implements Response.Listener {
    /**
     * Selects the branch in i: 4 to 14 map to the explicit cases, and any other value, including
     * 17 set by the Context constructor, falls to the default branch.
     */
    public int a_3;
    /**
     * Per-request input whose type depends on a_3. It is an ABHA address or mobile number string
     * (4, 5), a list that results are appended to (6 to 9, 11, 12, 14), a JSON key name (13),
     * appointment details (10), or the application Context (17).
     */
    public Object b_2;
    /**
     * The screen that owns the views being updated, cast to the class each branch expects. For
     * type 17 it is instead a ResponseCallback whose data field holds the SharedPreferences read
     * by e.
     */
    public Object c_2;

    /**
     * Reads the auth methods returned for an ABHA address and asks the login screen to request an
     * OTP by the first supported method. Any parse failure drops into a second attempt that reads
     * the body as an error envelope.
     */
    private void j(String response) {
        ((LoginWithABHAAddress) this.c_2).progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The value is discarded, but getString throws if the key is missing, so a body
            // without phrAddress is handled as an error response.
            jsonObject.getString("phrAddress");
            JSONArray authMethodsArray = jsonObject.getJSONArray("authMethods");
            // The match is a substring test on the serialized array. When both methods are listed,
            // MOBILE_OTP wins because it is tested first.
            if (authMethodsArray.toString().contains("MOBILE_OTP")) {
                LoginWithABHAAddress.requestOtp((LoginWithABHAAddress) this.c_2, (String) b_2, "MOBILE_OTP");
            } else if (authMethodsArray.toString().contains("AADHAAR_OTP")) {
                LoginWithABHAAddress.requestOtp((LoginWithABHAAddress) this.c_2, (String) b_2, "AADHAAR_OTP");
            } else {
                Toast.makeText((LoginWithABHAAddress) this.c_2, "Invalid Auth", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Reached when the body is not the expected success shape. The same text is parsed
            // again in the form {"isSuccess":0,"Error":{"details":[{"message":"..."}]}} so the
            // server's first message can be shown.
            e.printStackTrace();
            ((LoginWithABHAAddress) this.c_2).progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // An isSuccess other than 0, or an empty details array, shows nothing. A missing
                // key or non-JSON text throws again and shows the generic toast.
                if (jsonObject.getInt("isSuccess") == 0) {
                    JSONArray detailsArray = jsonObject.getJSONObject("Error").getJSONArray("details");
                    if (detailsArray.length() > 0) {
                        String errorMessage = detailsArray.getJSONObject(0).getString("message");
                        Toast.makeText((LoginWithABHAAddress) this.c_2, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e2) {
                Toast.makeText((LoginWithABHAAddress) this.c_2, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                e2.printStackTrace();
            }
        }
    }

    /**
     * On a successful mobile-number registration step, opens the OTP verification screen with the
     * transaction id and all linking extras carried over. It then closes the current screen.
     */
    private void k(String response) {
        ((CreateAbhaWithMobileNoLogin) c_2).progressDialog.dismiss();
        try {
            // A body without transactionId throws here, so nothing is started and the error
            // envelope is read instead.
            String txnId = new JSONObject(response).getString("transactionId");
            Intent intent = new Intent((CreateAbhaWithMobileNoLogin) c_2, VerifyOtpWithMobileNO.class);
            // The camel-case key carries the number from b_2. The lower-case "mobileno" key below
            // is a separate extra copied from the incoming intent.
            intent.putExtra("mobileNo", (String) b_2);
            intent.putExtra("txnId", txnId);
            // Each incoming extra is copied under the same key. An absent extra reads as null and
            // is put as null, so the next screen sees it as absent.
            String abdmLinkingConfirm = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("abdmlinkConfirm");
            String mobileNo = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("mobileno");
            String crno = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("crno");
            String abdmLinkingHosCode = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("abdmlinkHosCode");
            String abhaLinkingStatus = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("abhaLinkingStatus");
            String patdetailurl = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("patdetailurl");
            String Fname = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("Fname");
            String Lname = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("Lname");
            String Address = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("Address");
            String GenderCode = ((CreateAbhaWithMobileNoLogin) c_2).getIntent().getStringExtra("GenderCode");
            // Defaults to false when the incoming intent has no such extra.
            intent.putExtra("intentForLinking",
                    Boolean.valueOf(((CreateAbhaWithMobileNoLogin) c_2).getIntent()
                    .getBooleanExtra("intentForLinking", false)));
            intent.putExtra("mobileno", mobileNo);
            intent.putExtra("crno", crno);
            intent.putExtra("abdmlinkConfirm", abdmLinkingConfirm);
            intent.putExtra("abdmlinkHosCode", abdmLinkingHosCode);
            intent.putExtra("abhaLinkingStatus", abhaLinkingStatus);
            intent.putExtra("patdetailurl", patdetailurl);
            intent.putExtra("Fname", Fname);
            intent.putExtra("Lname", Lname);
            intent.putExtra("Address", Address);
            intent.putExtra("GenderCode", GenderCode);
            // CLEAR_TOP plus finish means the registration screen is not left on the back stack
            // behind the OTP screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((CreateAbhaWithMobileNoLogin) c_2).startActivity(intent);
            ((CreateAbhaWithMobileNoLogin) c_2).finish();
            System.out.println("CreateAbhaWithMobileNoLogin" + txnId);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("isSuccess") == 0) {
                    JSONArray detailsArray = jsonObject.getJSONObject("Error").getJSONArray("details");
                    if (detailsArray.length() > 0) {
                        String errorMessage = detailsArray.getJSONObject(0).getString("message");
                        Toast.makeText((CreateAbhaWithMobileNoLogin) c_2, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e2) {
                Toast.makeText((CreateAbhaWithMobileNoLogin) c_2, "Something went Wrong Please try again", Toast.LENGTH_SHORT).show();
                e2.printStackTrace();
            }
        }
    }

    /**
     * Builds the trend rows for one lab report from a JSON array of categories, then shows them in
     * the report's list with adapter mode 0.
     */
    private void l(String response) {
        ((ParameterView) this.c_2).progressLayout.setVisibility(View.GONE);
        try {
            // The progress view is hidden before parsing, so it is gone even when parsing fails
            // and the catch only logs.
            JSONArray rootArray = new JSONArray(response);
            JSONObject catObject = new JSONObject();
            // Picks the first category holding the section of the selected parameter, else the last one
            search:
            for (int i = 0; i < rootArray.length(); i++) {
                // catObject keeps the last category examined. With an empty root array it stays an
                // empty object, getString("TESTNAME") then throws, and the list is left unchanged.
                catObject = rootArray.getJSONObject(i);
                ArrayList sectionDetails = SectionDetail.fromJsonArray(catObject.getJSONArray("DATA"));
                for (int j2 = 0; j2 < sectionDetails.size(); j2++) {
                    String sectionName = ((SectionDetail) sectionDetails.get(j2)).getSectionName();
                    ArrayList parameters = ((ParameterView) this.c_2).reportDetails.parameters;
                    // Only the first selected parameter's name is compared, ignoring case. With no
                    // parameters the target is the empty string, which matches only a section
                    // whose name is empty.
                    if ((parameters.size() > 0 ? ((ReportListParamsDetails) parameters.get(0)).parameterName : "").equalsIgnoreCase(sectionName)) {
                        break search;
                    }
                }
            }
            String testName = catObject.getString("TESTNAME");
            ((ParameterView) this.c_2).testNameView.setText(testName);
            // The chosen category's sections are parsed a second time here, because the list built
            // inside the search loop is scoped to that loop.
            ArrayList sectionDetails = SectionDetail.fromJsonArray(catObject.getJSONArray("DATA"));
            for (int j2 = 0; j2 < sectionDetails.size(); j2++) {
                SectionDetail singleSectionDetail = (SectionDetail) sectionDetails.get(j2);
                String sectionName = singleSectionDetail.getSectionName();
                String category = singleSectionDetail.getCategory();
                ArrayList parameterDetails = singleSectionDetail.getParameters();
                for (int k2 = 0; k2 < parameterDetails.size(); k2++) {
                    ParameterDetail singleParameterDetail = (ParameterDetail) parameterDetails.get(k2);
                    String parameterId = singleParameterDetail.getParameterId();
                    String resultValue = singleParameterDetail.getResultValue();
                    String unitValue = singleParameterDetail.getUnit();
                    // Keeps only digits and dots so the value can be plotted. For example "12.5
                    // mg/dL" becomes "12.5", "<0.5" becomes "0.5", and a purely textual result
                    // becomes "".
                    String resultStair = resultValue.replaceAll("[^0-9.]", "");
                    TrendValue trendValue = new TrendValue(category, sectionName, resultStair, unitValue, parameterId);
                    ((ArrayList) b_2).add(trendValue);
                    // Blanking the name after the first row means only the first parameter row of
                    // each section displays the section name.
                    sectionName = "";
                }
            }
            ((ParameterView) this.c_2).itemHolder = new ReportRowAdapter((ParameterView) this.c_2, (ArrayList) b_2, 0);
            ((ParameterView) this.c_2).parametersList.setAdapter(((ParameterView) this.c_2).itemHolder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same row building as l, but the category is picked by the fragment's testValue index. The
     * rows feed a mode 1 adapter for the table view.
     */
    private void m(String response) {
        ((ReportTableFragment) this.c_2).progressLayout.setVisibility(View.GONE);
        try {
            // An index outside the array makes getJSONObject throw JSONException, which is caught
            // below and leaves the list empty.
            JSONObject subCatObject = new JSONArray(response)
                    .getJSONObject(((ReportTableFragment) this.c_2).testValue);
            String testName = subCatObject.getString("TESTNAME");
            ((ReportTableFragment) this.c_2).testNameText.setText(testName);
            ArrayList sectionDetails = SectionDetail.fromJsonArray(subCatObject.getJSONArray("DATA"));
            for (int j2 = 0; j2 < sectionDetails.size(); j2++) {
                SectionDetail singleSectionDetail = (SectionDetail) sectionDetails.get(j2);
                String sectionName = singleSectionDetail.getSectionName();
                String category = singleSectionDetail.getCategory();
                ArrayList parameterDetails = singleSectionDetail.getParameters();
                for (int k2 = 0; k2 < parameterDetails.size(); k2++) {
                    ParameterDetail singleParameterDetail = (ParameterDetail) parameterDetails.get(k2);
                    String parameterId = singleParameterDetail.getParameterId();
                    String resultValue = singleParameterDetail.getResultValue();
                    String unitValue = singleParameterDetail.getUnit();
                    // Unlike l, the raw result text is kept, units and symbols included, because
                    // the table shows it as written.
                    TrendValue trendValue = new TrendValue(category, sectionName, resultValue, unitValue, parameterId);
                    ((ArrayList) b_2).add(trendValue);
                    sectionName = "";
                }
            }
            // If the fragment is no longer attached, rows are still added to b_2 but no adapter is
            // set, avoiding a null Context.
            if (((ReportTableFragment) this.c_2).getActivity() != null) {
                ((ReportTableFragment) this.c_2).labReport = new ReportRowAdapter(((ReportTableFragment) this.c_2)
                        .getActivity(), (ArrayList) b_2, 1);
                ((ReportTableFragment) this.c_2).listView
                        .setAdapter(((ReportTableFragment) this.c_2).labReport);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists teleconsultation requests for the status screen in two sections. Any failure, JSON or
     * otherwise, switches the screen to its empty state.
     */
    private void o(String response) {
        try {
            // Reinterprets text that was decoded as Latin-1 as UTF-8. A UTF-8 "é" (bytes C3 A9)
            // read as Latin-1 arrives as the two characters "Ã©", and this turns it back into "é".
            String decoded = new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JSONArray dataArray = new JSONObject(decoded).getJSONArray("Data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String requestId = obj.getString("requestID");
                String crNo = obj.getString("CRNo");
                String scrResponse = obj.getString("scrResponse");
                String consName = obj.getString("consName");
                // These reads keep no value, but each key must still exist. One missing key
                // throws, and the broad catch shows the empty state for the whole list.
                obj.getString("deptUnitCode");
                String deptUnitName = obj.getString("deptUnitName");
                String hospCode = obj.getString("hospCode");
                String requestStatus = obj.getString("requestStatus");
                obj.getString("patMobileNo");
                obj.getString("consMobileNo");
                obj.getString("patDocs");
                String docMessage = obj.getString("docMessage");
                obj.getString("cnsltntId");
                String patName = obj.getString("patName");
                obj.getString("patAge");
                obj.getString("patGender");
                String remarks = obj.getString("rmrks");
                obj.getString("email");
                String date = obj.getString("date");
                String patWeight = obj.getString("patWeight");
                String patHeight = obj.getString("patHeight");
                String patMedication = obj.getString("patMedication");
                String patPastDiagnosis = obj.getString("patPastDiagnosis");
                String patAllergies = obj.getString("patAllergies");
                String deptName = obj.getString("deptName");
                obj.getString("deptCode");
                obj.getString("appointmentNo");
                obj.getString("apptStartTime");
                obj.getString("apptEndTime");
                String apptDate = obj.getString("apptDate");
                String hospitalName = obj.getString("hospitalName");
                obj.getString("isEpisodeExist");
                String episodeCode = obj.getString("episodeCode");
                String episodeVisitNo = obj.getString("episodeVisitNo");
                obj.getString("requestStatusCompleteDate");
                String completeMode = obj.getString("requestStatusCompleteMode");
                String formattedName = g0.f(patName);
                // Only requests with an empty appointment date are listed. The date field is
                // passed in two argument positions.
                if (apptDate.equalsIgnoreCase("")) {
                    ((ArrayList) this.b_2)
                            .add(new ConsultationModel(requestId, crNo, scrResponse, consName,
                            deptUnitName, hospCode, requestStatus, docMessage, formattedName, remarks, date, patWeight,
                            patHeight, patMedication, patPastDiagnosis, patAllergies, deptName, date, hospitalName,
                            episodeCode, episodeVisitNo, completeMode, true));
                }
            }
            // Sections are added in this order, so "Upcoming" precedes "Past".
            SectionedListAdapter adapter = new SectionedListAdapter((StatusActivity) this.c_2);
            adapter.addSection("Upcoming");
            adapter.addSection("Past");
            ArrayList records = (ArrayList) this.b_2;
            if (adapter.items == null) {
                adapter.items = records;
            }
            adapter.items.addAll(records);
            adapter.notifyDataSetChanged();
            ((StatusActivity) this.c_2).listView.setAdapter(adapter);
            ((StatusActivity) this.c_2).showList();
        } catch (Exception e) {
            StatusActivity activity = (StatusActivity) this.c_2;
            activity.showEmptyState();
            e.fillInStackTrace();
        }
    }

    /**
     * Fills the appointment status list, or shows the no-record view when the server returns an
     * empty appointments_list.
     */
    private void p(String response) {
        try {
            ((AppointmentStatusActivity) c_2).progressLayout.setVisibility(View.GONE);
            JSONArray appointmentsArray = new JSONObject(response).getJSONArray("appointments_list");
            // An empty array toggles the views and returns without creating an adapter, so any
            // earlier adapter on the list stays attached but hidden.
            if (appointmentsArray.length() == 0) {
                Toast.makeText((AppointmentStatusActivity) c_2, "No appointments found.", Toast.LENGTH_SHORT).show();
                ((AppointmentStatusActivity) c_2).noRecordLayout.setVisibility(View.VISIBLE);
                ((AppointmentStatusActivity) c_2).appointmentList.setVisibility(View.GONE);
            } else {
                ((AppointmentStatusActivity) c_2).noRecordLayout.setVisibility(View.GONE);
                ((AppointmentStatusActivity) c_2).appointmentList.setVisibility(View.VISIBLE);
                for (int i = 0; i < appointmentsArray.length(); i++) {
                    JSONObject appointmentObj = appointmentsArray.getJSONObject(i);
                    // Each key is required. A missing one throws, and the catch only hides the progress
                    // view, leaving the list views as set above.
                    ((ArrayList) b_2).add(new AppointmentRecord(appointmentObj.getString("APPOINTMENTNO"),
                            appointmentObj.getString("PATCRNO"),
                            appointmentObj.getString("EPISODECODE"),
                            appointmentObj.getString("PATFIRSTNAME"),
                            appointmentObj.getString("PATMIDDLENAME"),
                            appointmentObj.getString("PATLASTNAME"),
                            appointmentObj.getString("PATGUARDIANNAME"),
                            appointmentObj.getString("PATGENDERCODE"),
                            appointmentObj.getString("EMAILID"),
                            appointmentObj.getString("MOBILENO"),
                            appointmentObj.getString("APPOINTMENTQUEUENO"),
                            appointmentObj.getString("APPOINTMENTTIME"),
                            appointmentObj.getString("APPOINTMENTSTATUS"),
                            appointmentObj.getString("STATUSREMARKS"),
                            appointmentObj.getString("SLOTTYPE"),
                            appointmentObj.getString("REMARKS"),
                            appointmentObj.getString("APPOINTMENTTYPEID"),
                            appointmentObj.getString("MODULESPECIFICCODE"),
                            appointmentObj.getString("APPOINTMENTMODE"),
                            appointmentObj.getString("MODULESPECIFICKEYNAME"),
                            appointmentObj.getString("PATAGE"),
                            appointmentObj.getString("PATSPOUSENAME"),
                            appointmentObj.getString("APPOINTMENTDATE"),
                            appointmentObj.getString("APPOINTMENTFORID"),
                            appointmentObj.getString("APPOINTMENTFORNAME"),
                            appointmentObj.getString("ACTUALPARAID1"),
                            appointmentObj.getString("ACTUALPARAID2"),
                            appointmentObj.getString("ACTUALPARAID3"),
                            appointmentObj.getString("ACTUALPARAID4"),
                            appointmentObj.getString("ACTUALPARAID5"),
                            appointmentObj.getString("ACTUALPARAID6"),
                            appointmentObj.getString("ACTUALPARAID7"),
                            appointmentObj.getString("ACTUALPARANAME1"),
                            appointmentObj.getString("ACTUALPARANAME2"),
                            appointmentObj.getString("ACTUALPARANAME3"),
                            appointmentObj.getString("ACTUALPARANAME4"),
                            appointmentObj.getString("ACTUALPARANAME5"),
                            appointmentObj.getString("ACTUALPARANAME6"),
                            appointmentObj.getString("ACTUALPARANAME7")));
                }
                // The adapter is built over b_2 after all rows are added, so it sees the full list
                // at once.
                AppointmentAdapter appointmentAdapter = new AppointmentAdapter((AppointmentStatusActivity) c_2, (ArrayList) b_2);
                ((AppointmentStatusActivity) c_2).appointmentList.setAdapter(appointmentAdapter);
            }
        } catch (JSONException e) {
            ((AppointmentStatusActivity) c_2).progressLayout.setVisibility(View.GONE);
            // Errors are only traced. The user sees just the hidden progress view with whatever
            // list state was set before the throw.
            e.toString();
            e.fillInStackTrace();
        }
    }

    /**
     * Builds the department and unit cards for the selected e-visit consultation from an
     * appointment response. Empty or unmatched data shows the empty layout.
     */
    private void q(String response) {
        ((eVisitDeptUnitList) this.c_2).progressLayout.setVisibility(View.GONE);
        ((eVisitDeptUnitList) this.c_2).contentLayout.setVisibility(View.VISIBLE);
        try {
            JSONObject json = new JSONObject(
                    new String(response.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            // puk is a single top-level value, compared below against the code of the consultation
            // currently selected on the screen.
            String puk = json.getString("puk");
            JSONArray appointmentArray = json.getJSONArray("Appointmentdtl");
            // An empty appointment array returns before appointmentType is set and before any
            // adapter is created.
            if (appointmentArray.length() == 0) {
                Toast.makeText((eVisitDeptUnitList) this.c_2, "No Appointments found.", Toast.LENGTH_SHORT).show();
                ((eVisitDeptUnitList) this.c_2).recyclerView.setVisibility(View.GONE);
                ((eVisitDeptUnitList) this.c_2).emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            ((eVisitDeptUnitList) this.c_2).appointmentType = "AppointmenteVisit";
            for (int i = 0; i < appointmentArray.length(); i++) {
                JSONObject obj = appointmentArray.getJSONObject(i);
                // The test does not depend on the row, so either every row is added or none is.
                // With none, b_2 may stay empty and the empty layout is shown below.
                if (puk.equalsIgnoreCase(((eVisitDeptUnitList) this.c_2).selectedConsultation.code)) {
                    String appointmentNo = "NA";
                    String deptCode = "NA";
                    String deptName = "NA";
                    String unit = "NA";
                    String charges = "NA";
                    String tariff = "NA";
                    String unitCode = "NA";
                    try {
                        // optString never throws on a missing key; it returns the "NA" default
                        // instead, so these calls cannot abort the row.
                        obj.optString("PATCRNO", "NA");
                        obj.optString("PATDOB", "NA");
                        obj.optString("PATAGE", "NA");
                        obj.optString("PATADDCONTACTNO", "NA");
                        obj.optString("PATADDEMAILID", "NA");
                        appointmentNo = obj.optString("PATAPTNO", "NA");
                        String deptUnitCode = obj.optString("DEPARTMENTCODE", "NA");
                        deptName = obj.optString("DEPARTMENT", "NA");
                        unit = obj.optString("UNIT", "NA");
                        charges = obj.optString("CHARGES", "NA");
                        obj.optString("PATFIRSTNAME", "NA");
                        obj.optString("PATMIDDLENAME", "NA");
                        obj.optString("PATLASTNAME", "NA");
                        obj.optString("PATGUARDIANNAME", "NA");
                        obj.optString("PATGENDERCODE", "NA");
                        obj.optString("PATAPTID", "NA");
                        obj.optString("PATAPTSTATUS", "NA");
                        obj.optString("PATAPTSLOT", "NA");
                        obj.optString("PATAPTQUEUENO", "NA");
                        obj.optString("PATHUSBANDNAME", "NA");
                        obj.optString("ISAPTFEEPAID", "NA");
                        // Tariff defaults to "0" both when the key is missing and when the value
                        // is an empty string.
                        tariff = obj.optString("TARIFFPAIDFOR", "0");
                        if (tariff.isEmpty()) {
                            tariff = "0";
                        }
                        // Department code arrives as "<dept>#<unit>#..."
                        String[] splitCode = deptUnitCode.split("#");
                        // For "12 # 34" this gives deptCode "12" and unitCode "34". With no '#',
                        // deptCode gets the whole trimmed value, splitCode[1] throws, and unitCode
                        // stays "NA".
                        deptCode = splitCode[0].trim();
                        unitCode = splitCode[1].trim();
                    } catch (Exception e) {
                        // The inner catch keeps one malformed row from stopping the loop. Fields
                        // set before the failure keep their values and the rest stay "NA".
                        e.fillInStackTrace();
                    }
                    // Each row yields one card of item type "1" built from the values collected
                    // above, including any "NA" defaults.
                    DeptUnitItem item = new DeptUnitItem();
                    item.appointmentNo = appointmentNo;
                    item.deptName = deptName;
                    item.deptCode = deptCode;
                    item.unitCode = unitCode;
                    item.unit = unit;
                    item.tariff = tariff;
                    item.charges = charges;
                    item.itemType = "1";
                    ((ArrayList) this.b_2).add(item);
                    // Sorting after each insertion keeps the list ordered at every step. The final
                    // order is whatever the comparator produces.
                    Collections.sort((ArrayList) this.b_2, new f(this, 11));
                }
            }
            ((eVisitDeptUnitList) this.c_2).selectedConsultation = (Consultation) ((eVisitDeptUnitList) this.c_2).deptSpinner.getSelectedItem();
            eVisitDeptUnitList activity = (eVisitDeptUnitList) this.c_2;
            DeptAdapter adapter = new DeptAdapter(activity, (ArrayList) this.b_2, activity, activity.appointmentType);
            ((eVisitDeptUnitList) this.c_2).recyclerView.setLayoutManager(new LinearLayoutManager((eVisitDeptUnitList) this.c_2, 1, false));
            ((eVisitDeptUnitList) this.c_2).recyclerView.setAdapter(adapter);
            // Covers the case where rows existed but none matched the selected consultation.
            if (((ArrayList) this.b_2).isEmpty()) {
                ((eVisitDeptUnitList) this.c_2).recyclerView.setVisibility(View.GONE);
                ((eVisitDeptUnitList) this.c_2).emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            ((eVisitDeptUnitList) this.c_2).recyclerView.setVisibility(View.VISIBLE);
            ((eVisitDeptUnitList) this.c_2).emptyLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            ((eVisitDeptUnitList) this.c_2).recyclerView.setVisibility(View.GONE);
            ((eVisitDeptUnitList) this.c_2).emptyLayout.setVisibility(View.VISIBLE);
            ((eVisitDeptUnitList) this.c_2).progressLayout.setVisibility(View.GONE);
            ((eVisitDeptUnitList) this.c_2).contentLayout.setVisibility(View.VISIBLE);
            e.fillInStackTrace();
        }
    }

    /**
     * Supplies a JWT to the callback. It returns the stored token when it has not expired;
     * otherwise it posts credentials to the token endpoint and lets the response wrapper deliver
     * the result.
     */
    public final void e(RecordingCallback callback) {
        // A missing expiry reads as 0, so a first run always counts as expired and requests a
        // token.
        long tokenExpiry = Long.valueOf(((SharedPreferences) ((ResponseCallback) this.c_2).data)
                .getLong("token_expiry", 0L));
        // Expiry is compared in epoch milliseconds, and reaching the exact expiry counts as
        // expired.
        if (System.currentTimeMillis() >= tokenExpiry) {
            // Wraps this instance and the caller's callback, so the request's success and error
            // listeners can report back to the caller.
            ResponseCallback responseCallback = new ResponseCallback(17, this, callback);
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("username", "YOUR_USERNAME");
                jsonRequest.put("password", "YOUR_PASSWORD");
                jsonRequest.toString();
            } catch (JSONException e) {
                e.getMessage();
                responseCallback.onError("Error creating JSON request: " + e.getMessage());
                return;
            }
            Request request = new AuthJsonRequest(this, "https://api.example/token",
                    jsonRequest, new androidx.fragment.app.f(21, this, responseCallback), new androidx.core.app.g(responseCallback, 16), 2);
            // Timeout of 15000 ms, one retry, default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            Context context = (Context) this.b_2;
            RequestQueueProvider provider;
            // Lazily creates one shared queue provider under a class lock, so concurrent first
            // calls cannot create two. It uses the application Context stored in b_2.
            synchronized (RequestQueueProvider.class) {
                if (RequestQueueProvider.instance == null) {
                    RequestQueueProvider.instance = new RequestQueueProvider(context);
                }
                provider = RequestQueueProvider.instance;
            }
            provider.getRequestQueue().add(request);
        } else {
            // Returns the stored token, or an empty string when none is stored.
            callback.onResult(((SharedPreferences) ((ResponseCallback) this.c_2).data)
                    .getString("jwt_token", ""));
        }
    }

    /**
     * Routes a response body by a_3. Kinds 4 to 9 and 11 go to private handlers; 10, 12, 13 and 14
     * are handled inline; every other value runs the patient-lookup default.
     */
    public final void i(String response) {
        switch (this.a_3) {
            case 4:
                j(response);
                return;
            case 5:
                k(response);
                return;
            case 6:
                l(response);
                return;
            case 7:
                m(response);
                return;
            case 8:
                o(response);
                return;
            case 9:
                p(response);
                return;
            case 10:
                try {
                    JSONObject json = new JSONObject(response);
                    // Only a status of "1" is treated as success. Any other status, or a parse
                    // failure, shows the same transaction-status toast.
                    if (json.getString("status").equalsIgnoreCase("1")) {
                        JSONArray transactionArray = json.getJSONArray("transaction_details");
                        for (int i = 0; i < transactionArray.length(); i++) {
                            JSONObject obj = transactionArray.getJSONObject(i);
                            String fname = obj.getString("PAT_FIRST_NAME");
                            String lname = obj.getString("PAT_LAST_NAME");
                            String email = obj.getString("EMAIL");
                            String mobno = obj.getString("PAT_MOB_NO");
                            String trDate = obj.getString("TRANSACTION_DATE");
                            String status = obj.getString("RESPONSE_STATUS");
                            String paymode = obj.getString("PAY_MODE");
                            String orderNo = obj.getString("SBI_ID");
                            String trRef = obj.getString("CLIENT_TRANSACTION_ID");
                            String orderAmt = obj.getString("AMOUNT");
                            String trAmt = obj.getString("ORG_TXN_AMOUNT");
                            // Called once per element of transaction_details, so an array with
                            // several entries starts the status flow several times.
                            WebViewActivity.startPaymentStatus((WebViewActivity) this.c_2, fname, lname, email, mobno,
                                    trDate, status, paymode, orderNo, trRef, orderAmt, trAmt,
                                    (AppointmentDetails) b_2);
                        }
                    } else {
                        Toast.makeText((WebViewActivity) this.c_2,
                                "Sorry! unable to fetch transaction status.You can view status of your transaction at My Transactions menu on home screen",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText((WebViewActivity) this.c_2,
                            "Sorry! unable to fetch transaction status.You can view status of your transaction at My Transactions menu on home screen",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return;
            case 11:
                q(response);
                return;
            case 12:
                ((PatientListFragment) this.c_2).progressLayout.setVisibility(View.GONE);
                try {
                    // The progress view is hidden before parsing, so a JSONException leaves
                    // neither the list nor the no-records view changed.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("pat_details");
                    if (jsonArray.length() == 0) {
                        ((PatientListFragment) this.c_2).noRecordsLayout.setVisibility(View.VISIBLE);
                        ((PatientListFragment) this.c_2).selectVisitHeading.setVisibility(View.GONE);
                    } else {
                        ((PatientListFragment) this.c_2).noRecordsLayout.setVisibility(View.GONE);
                        ((PatientListFragment) this.c_2).selectVisitHeading.setVisibility(View.VISIBLE);
                        ((PatientListFragment) this.c_2).patients.add("All");
                        // Each record also adds its department name to the filter list, which
                        // began with "All".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String unitname = obj.getString("UNITNAME");
                            String visitno = obj.getString("VISITNO");
                            String puk = obj.getString("HRGNUM_PUK");
                            String deptCode = obj.getString("DEPTCODE");
                            String contactinfo = obj.getString("AGE_SEX");
                            String deptName = obj.getString("DEPTNAME");
                            String episodecode = obj.getString("EPISODECODE");
                            String visitdate = obj.getString("VISITDATE");
                            String address = obj.getString("PATADDRESS");
                            String hospitalcode = obj.getString("HOSPITAL_CODE");
                            String unitCode = obj.getString("UNITCODE");
                            String patname = obj.getString("PATNAME");
                            String decode = obj.getString("DECODE");
                            contactinfo.replaceAll("\\^", "#").split("#");
                            ((ArrayList) b_2).add(new PrescriptionRecord(unitname, visitno, puk, deptCode, deptName,
                                    episodecode, visitdate, address, hospitalcode, unitCode, patname, decode));
                            ((PatientListFragment) this.c_2).patients.add(deptName);
                        }
                        ((PatientListFragment) this.c_2).patientAdapter = new PrescriptionListAdapter(0,
                                ((PatientListFragment) this.c_2).getActivity(), (ArrayList) b_2);
                        ((PatientListFragment) this.c_2).patientListView
                                .setAdapter(((PatientListFragment) this.c_2).patientAdapter);
                        // Removes duplicate department names before filling the filter
                        Set uniqueNames = new HashSet<>();
                        // HashSet keeps no order, so after the round trip the spinner order,
                        // including where "All" sits, is not the insertion order.
                        uniqueNames.addAll(((PatientListFragment) this.c_2).patients);
                        ((PatientListFragment) this.c_2).patients.clear();
                        ((PatientListFragment) this.c_2).patients.addAll(uniqueNames);
                        // The spinner shows one entry per distinct department name plus "All".
                        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(((PatientListFragment) this.c_2).getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, ((PatientListFragment) this.c_2).patients);
                        ((PatientListFragment) this.c_2).filterSpinner.setAdapter(spinnerAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                try {
                    // b_2 names the array to read, so one handler serves any response that lists
                    // uploaded documents under a caller-chosen key.
                    JSONArray docArray = new JSONObject(response).getJSONArray((String) b_2);
                    for (int i = 0; i < docArray.length(); i++) {
                        JSONObject obj = docArray.getJSONObject(i);
                        String slno = obj.getString("slno");
                        obj.getString("isDocUploaded");
                        // Only slots "1", "2" and "3" are recognised; other values are ignored.
                        // Flags are only ever set to 1 here and never cleared.
                        if (slno.equalsIgnoreCase("1")) {
                            ((DocumentUploadActivity) this.c_2).slot1Done = 1;
                        }
                        if (slno.equalsIgnoreCase("2")) {
                            ((DocumentUploadActivity) this.c_2).slot2Done = 1;
                        }
                        if (slno.equalsIgnoreCase("3")) {
                            ((DocumentUploadActivity) this.c_2).slot3Done = 1;
                        }
                    }
                    DocumentUploadActivity activity = (DocumentUploadActivity) this.c_2;
                    // Slot images are updated after the loop from the flags, so slots marked by
                    // earlier responses also show the tick.
                    if (activity.slot1Done == 1) {
                        activity.slot1Image.setImageResource(R.drawable.right);
                    }
                    if (activity.slot2Done == 1) {
                        activity.slot2Image.setImageResource(R.drawable.right);
                    }
                    if (activity.slot3Done == 1) {
                        activity.slot3Image.setImageResource(R.drawable.right);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                try {
                    // Fills the district spinner from a bare JSON array of ID and NAME pairs, then
                    // preselects one district by name.
                    JSONArray districtArray = new JSONArray(response);
                    for (int i = 0; i < districtArray.length(); i++) {
                        JSONObject obj = districtArray.getJSONObject(i);
                        String id = obj.getString("ID");
                        String name = obj.getString("NAME");
                        ((ArrayList) b_2).add(new CategoryOption(id, name));
                    }
                    // The adapter displays each option through its toString. The name match below
                    // relies on that same text.
                    ArrayAdapter districtAdapter = new ArrayAdapter<>((ScreeningActivity) this.c_2,
                            R.layout.new_patient_custom_layout, (ArrayList) b_2);
                    ((ScreeningActivity) this.c_2).districtSpinner.setAdapter(districtAdapter);
                    AdapterView districtSpinner = ((ScreeningActivity) this.c_2).districtSpinner;
                    int selectedIndex = 0;
                    // Picks the first entry whose text matches the fixed district name, ignoring
                    // case. If none matches, index 0 stays selected.
                    for (int i = 0; i < districtSpinner.getCount(); i++) {
                        if (districtSpinner.getItemAtPosition(i).toString().equalsIgnoreCase("Rae Bareli")) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    districtSpinner.setSelection(selectedIndex);
                    return;
                } catch (Exception e) {
                    // Any failure is swallowed, leaving the spinner with whatever adapter it had
                    // before.
                    e.toString();
                }
                return;
            // Patient lookup for the nurse home screen. It opens the demographics screen for a
            // living patient, or shows a deceased-status dialog.
            default:
                {
                    ((NurseHomeFragment) this.c_2).session.getCrNo();
                    ((NurseHomeFragment) this.c_2).session.getHospCode();
                    ((CardView) ((NurseHomeFragment) this.c_2).binding.purpose).setVisibility(View.GONE);
                    try {
                        JSONObject json = new JSONObject(response);
                        // Requires status "1" and the patientdetails key. An empty array does
                        // nothing at all, while any other failure of this test shows "No patient
                        // found".
                        if ("1".equals(json.getString("status")) && json.has("patientdetails")) {
                            JSONArray jsonArray = json.getJSONArray("patientdetails");
                            // Only the first returned patient is used.
                            if (jsonArray.length() > 0) {
                                JSONObject obj = jsonArray.getJSONObject(0);
                                String puk = obj.optString("HRGNUM_PUK", "");
                                // The age source is switched by a global configuration flag,
                                // between the age from date of birth and the stored age string.
                                String age = AppConfig.useAgeFromDob.booleanValue()
                                        ? obj.optString("PATAGEFROMDOB", "")
                                        : obj.optString("HRGSTR_AGE", "");
                                String entryDate = obj.optString("GDT_ENTRY_DATE", "");
                                String genderCode = obj.optString("GSTR_GENDER_CODE", "");
                                String isDead = obj.optString("HRGNUM_IS_DEAD", "");
                                String firstName = obj.optString("HRGSTR_FNAME", "").trim();
                                String middleName = obj.optString("HRGSTR_MNAME", "").trim();
                                String lastName = obj.optString("HRGSTR_LNAME", "").trim();
                                // Joins the non-empty, trimmed name parts with single spaces. For
                                // example first "A", middle "", last "B" gives "A B" with no
                                // double space.
                                StringBuilder nameBuilder = new StringBuilder();
                                if (!firstName.isEmpty()) {
                                    nameBuilder.append(firstName);
                                }
                                if (!middleName.isEmpty()) {
                                    if (nameBuilder.length() > 0) {
                                        nameBuilder.append(" ");
                                    }
                                    nameBuilder.append(middleName);
                                }
                                if (!lastName.isEmpty()) {
                                    if (nameBuilder.length() > 0) {
                                        nameBuilder.append(" ");
                                    }
                                    nameBuilder.append(lastName);
                                }
                                String fullName = nameBuilder.toString();
                                // Keeps the text before the first space, dropping any time part,
                                // so "yyyy-MM-dd hh:mm:ss" input yields just the date.
                                String datePart = entryDate.split(" ")[0];
                                // An empty or malformed date throws ParseException. It is caught
                                // below and the lookup ends without opening a screen.
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(datePart);
                                // Reformats to the dd-MMM-yyyy pattern, with month abbreviations
                                // taken from the default locale.
                                String formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                                PatientDetails details = new PatientDetails();
                                details.puk = puk;
                                details.age = age;
                                details.name = fullName;
                                details.entryDate = formattedDate;
                                details.gender = genderCode;
                                // Only the exact value "1" marks the patient as deceased; any
                                // other value, including empty, opens the demographics screen.
                                if ("1".equals(isDead)) {
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(((NurseHomeFragment) this.c_2)
                                            .getActivity());
                                    dialogBuilder.setTitle("Patient Status");
                                    dialogBuilder.setMessage("This patient is marked as deceased.");
                                    dialogBuilder.setPositiveButton("Dismiss", new CancelClickListener(2));
                                    dialogBuilder.show();
                                } else {
                                    // The details object is passed as an extra, and the search
                                    // field is cleared after launch so the next lookup starts
                                    // blank.
                                    Intent intent = new Intent(((NurseHomeFragment) this.c_2)
                                            .getActivity(), patientDemographic.class);
                                    intent.putExtra("patientDetails", details);
                                    ((NurseHomeFragment) this.c_2).startActivity(intent);
                                    ((EditText) ((NurseHomeFragment) this.c_2).binding.productType)
                                            .getText().clear();
                                }
                            }
                        } else {
                            Toast.makeText(((NurseHomeFragment) this.c_2)
                                    .getActivity(), "No patient found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.getMessage();
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    /**
     * Every branch casts the body to String and calls i, so a non-String response throws
     * ClassCastException whatever a_3 is.
     */
    @Override
    public final void onResponse(Object response) {
        switch (a_3) {
            case 4:
                i((String) response);
                return;
            case 5:
                i((String) response);
                return;
            case 6:
                i((String) response);
                return;
            case 7:
                i((String) response);
                return;
            case 8:
                i((String) response);
                return;
            case 9:
                i((String) response);
                return;
            case 10:
                i((String) response);
                return;
            case 11:
                i((String) response);
                return;
            case 12:
                i((String) response);
                return;
            case 13:
                i((String) response);
                return;
            case 14:
                i((String) response);
                return;
            default:
                i((String) response);
                return;
        }
    }

    /**
     * Stores the kind, the per-request input and the screen. It differs from the next constructor
     * only in argument order.
     */
    public a_2(int type, Object data, Object target) {
        this.a_3 = type;
        this.b_2 = data;
        this.c_2 = target;
    }

    /**
     * Same fields as the constructor above with the screen first; either form can be used for the
     * same kinds.
     */
    public a_2(Object target, Object data, int type) {
        this.a_3 = type;
        this.c_2 = target;
        this.b_2 = data;
    }

    /**
     * Builds the token-fetch instance used by e. The application Context goes in b_2 for the
     * shared queue, and a ResponseCallback created with code 18 goes in c_2 as the source of the
     * stored token and expiry.
     */
    public a_2(Context context) {
        a_3 = 17;
        b_2 = context.getApplicationContext();
        c_2 = new ResponseCallback(context, 18);
    }

}
