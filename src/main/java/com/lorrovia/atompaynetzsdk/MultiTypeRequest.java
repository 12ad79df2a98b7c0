/*
 * Serves many screens with one Volley string request: requestType picks the body, headers, form
 * params and content type, and owner is the screen whose fields supply the values. Every branch
 * casts owner to one fixed activity or fragment type, so a mismatched owner and code fails with
 * ClassCastException when Volley reads the request. Volley calls getHeaders, getBody and
 * getBodyContentType while performing the request, and its default getBody encodes getParams, so
 * values are read from the owner at send time rather than at construction. Codes with no branch
 * fall through to StringRequest defaults, an empty header map or null params.
 */
package com.lorrovia.atompaynetzsdk;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.shared.util.collections.MapBuilder;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.profile.EditAbhaProfileActivity;
import com.norrodor.sovary.qrscanner.registration.AdharWithProfile;
import com.norrodor.sovary.qrscanner.registration.VarificationActivity;
import com.norrodor.sovary.qrscanner.registrationmobileno.VerifyOtpWithMobileNO;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;
import com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity;
import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.lanrano.aiimsgeneric.LabReports.Trends.ReportTableFragment;
import com.lanrano.aiimsgeneric.feedback.FeedbackActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionImageFragment;
import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PatientDetailsFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionFragment;
import com.lanrano.aiimsgeneric.teleconsultency.DocumentUploadActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.webprescription.PatientEpisodeListActivity;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;
import com.example.aiims_rx_creation.Nurse.patientDemographic;
import com.example.aiims_rx_creation.Nurse.patient_vitals;
import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.LoginDrDesk;
import com.example.aiims_rx_creation.activity.ViewMoreRxActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// One request class whose body, headers and params are chosen by requestType.
public final class MultiTypeRequest extends StringRequest {

    /**
     * Codes 1–5, 7, 8 and 11 build JSON bodies, 6, 9, 10 and 13–28 build form params, and 12 only
     * affects the headers; all other values hit no branch.
     */
    public final int requestType;
    /**
     * Held as Object, so the compiler cannot tie it to requestType; it must be the screen the
     * chosen branch casts to.
     */
    public final Object owner; // Could be any context depending on request type

    /**
     * Only stores the code and owner; nothing is read from owner yet, so its fields must hold
     * their final values before the queue dispatches the request.
     */
    public MultiTypeRequest(
            Object owner,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            int requestType
    ) {
        // StringRequest keeps the method, URL and listeners; responses reach the listeners as
        // strings.
        super(method, url, listener, errorListener);
        this.requestType = requestType;
        this.owner = owner;
    }

    /**
     * Returns JSON for codes 1–5, 7, 8 and 11; codes 1–5 encode with String.getBytes() and so use
     * the platform default charset, while 7, 8 and 11 ask for UTF-8 explicitly.
     */
    @Override
    public final byte[] getBody() throws AuthFailureError {
        JSONObject jsonObject;

        switch (requestType) {
            case 1:
                jsonObject = new JSONObject();
                // Reads the trimmed text fields and writes first name, last name and address back
                // into selectedStateName, selectedDistrictName and selectedGenderName, overwriting
                // whatever those activity fields held before this call.
                try {
                    ((EditAbhaProfileActivity)owner).selectedStateName = ((EditAbhaProfileActivity)owner).firstNameEditText.getText().toString().trim();
                    ((EditAbhaProfileActivity)owner).selectedDistrictName = ((EditAbhaProfileActivity)owner).lastNameEditText.getText().toString().trim();
                    // The middle name is kept only in a local; unlike the other values it is not
                    // written back to the activity.
                    String selectedTehsilName = ((EditAbhaProfileActivity)owner).middleNameEditText.getText().toString().trim();
                    ((EditAbhaProfileActivity)owner).selectedGenderName = ((EditAbhaProfileActivity)owner).addressEditText.getText().toString().trim();
                    String pincode = ((EditAbhaProfileActivity)owner).pincodeEditText.getText().toString().trim();

                    // The keys follow the edit text each value came from: firstName comes from
                    // selectedStateName, lastName from selectedDistrictName and addressLine from
                    // selectedGenderName.
                    jsonObject.put("firstName", ((EditAbhaProfileActivity)owner).selectedStateName);
                    jsonObject.put("middleName", selectedTehsilName);
                    jsonObject.put("lastName", ((EditAbhaProfileActivity)owner).selectedDistrictName);
                    jsonObject.put("pinCode", pincode);
                    jsonObject.put("addressLine", ((EditAbhaProfileActivity)owner).selectedGenderName);

                    // Birth date parts are sent as the activity already holds them; no check is
                    // made here.
                    jsonObject.put("dayOfBirth", ((EditAbhaProfileActivity)owner).dayOfBirth);
                    jsonObject.put("monthOfBirth", ((EditAbhaProfileActivity)owner).monthOfBirth);
                    jsonObject.put("yearOfBirth", ((EditAbhaProfileActivity)owner).yearOfBirth);

                    // lastStatePosition 0, 1 and 2 give M, F and O; any other value, for example
                    // -1, leaves the gender key out of the body.
                    if(((EditAbhaProfileActivity)owner).lastStatePosition==0){
                        jsonObject.put("gender", "M");
                    }else if(((EditAbhaProfileActivity)owner).lastStatePosition==1){
                        jsonObject.put("gender", "F");

                    }else if(((EditAbhaProfileActivity)owner).lastStatePosition==2){
                        jsonObject.put("gender", "O");
                    }
                    // Android's JSONObject.put removes a key whose value is null, so an unset code
                    // or photo is omitted rather than sent as null.
                    jsonObject.put("districtCode", ((EditAbhaProfileActivity)owner).districtCode);
                    jsonObject.put("stateCode", ((EditAbhaProfileActivity)owner).stateCode);
                    jsonObject.put("profilePhoto", ((EditAbhaProfileActivity)owner).profilePhotoBase64);
                } catch (JSONException ex) {
                    Toast.makeText(((EditAbhaProfileActivity)owner), "Entered Data is Not Valid", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
                // A caught exception still leads here, so the body then holds only the keys added
                // before the failure.
                return jsonObject.toString().getBytes();

            case 2:
                jsonObject = new JSONObject();
                // mobileNumber is filled from healthIdField and crNumber from the txnId intent
                // extra, and both are sent; the other keys carry fixed text or empty strings.
                try {
                    ((AdharWithProfile)owner).mobileNumber = ((AdharWithProfile)owner).healthIdField.getText().toString();
                    ((AdharWithProfile)owner).crNumber = ((AdharWithProfile)owner).getIntent().getStringExtra("txnId");

                    jsonObject.put("healthId", ((AdharWithProfile)owner).mobileNumber);
                    jsonObject.put("txnId", ((AdharWithProfile)owner).crNumber);
                    jsonObject.put("password", "YOUR_ACCOUNT_PASSWORD");
                    jsonObject.put("email", "");
                    jsonObject.put("firstName", "");
                    jsonObject.put("lastName", "");
                    jsonObject.put("middleName", "");
                    jsonObject.put("profilePhoto", "");
                } catch (JSONException ex) {
                    Toast.makeText(((AdharWithProfile)owner), "Entered Data is Not Valid", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
                return jsonObject.toString().getBytes();

            case 3:
                jsonObject = new JSONObject();
                try {
                    // The OTP is sent as typed, untrimmed, with the txnId extra that started this
                    // activity; a missing extra makes put drop that key.
                    String otp = ((VarificationActivity)owner).inputField.getText().toString();
                    jsonObject.put("txnId", ((VarificationActivity)owner).getIntent().getStringExtra("txnId"));
                    jsonObject.put("otp", otp);
                } catch (JSONException ex) {
                    ((VarificationActivity)owner).progressDialog.dismiss();
                    ex.printStackTrace();
                }
                return jsonObject.toString().getBytes();

            case 4:
                jsonObject = new JSONObject();
                try {
                    ((VerifyOtpWithMobileNO)owner).otp = ((VerifyOtpWithMobileNO)owner).getIntent().getStringExtra("txnId");
                    // The otp field is overwritten with the txnId intent extra, and that value
                    // alone is sent under transactionId.
                    jsonObject.put("transactionId", ((VerifyOtpWithMobileNO)owner).otp);
                } catch (JSONException ex) {
                    ((VerifyOtpWithMobileNO)owner).loadingDialog.dismiss();
                    ex.printStackTrace();
                }
                return jsonObject.toString().getBytes();

            case 5:
                jsonObject = new JSONObject();
                try {
                    ((VerifyOtpWithAbhaNumberActivity)owner).otpValue = ((VerifyOtpWithAbhaNumberActivity)owner).getIntent().getStringExtra("txnId");
                    // Same shape as code 4, with the txnId extra stored in otpValue of
                    // VerifyOtpWithAbhaNumberActivity.
                    jsonObject.put("transactionId", ((VerifyOtpWithAbhaNumberActivity)owner).otpValue);
                } catch (JSONException ex) {
                    ((VerifyOtpWithAbhaNumberActivity)owner).progressDialog.dismiss();
                    ex.printStackTrace();
                }
                return jsonObject.toString().getBytes();

            case 7:
                jsonObject = new JSONObject();
                try {
                    // Codes 7 and 8 send the same fixed username and password pair and get
                    // identical headers; only their exception handling differs.
                    jsonObject.put("username", "YOUR_API_USERNAME");
                    jsonObject.put("password", "YOUR_API_PASSWORD");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return jsonObject.toString().getBytes(StandardCharsets.UTF_8);

            case 8:
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("username", "YOUR_API_USERNAME");
                    jsonObject.put("password", "YOUR_API_PASSWORD");
                } catch (JSONException ex) {
                    // fillInStackTrace records the trace without printing it, so a failure in code
                    // 8 leaves no log output.
                    ex.fillInStackTrace();
                }
                return jsonObject.toString().getBytes(StandardCharsets.UTF_8);

            case 11:
                jsonObject = new JSONObject();
                // body starts null and is only set after every put succeeds, so a failure returns
                // null and Volley writes no body.
                byte[] body = null;
                try {
                    jsonObject.put("username", "admin");
                    jsonObject.put("password", "YOUR_PASSWORD_HASH");
                    jsonObject.put("salt", "[B@66826a00");
                    body = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return body;
        }

        // Volley's default body URL-encodes the map from getParams using getParamsEncoding; a null
        // or empty map, as for code 12, yields no body.
        return super.getBody();
    }

    /**
     * Codes 1–5 send the HIS-AUTH-KEY header with a JSON Content-Type, 7 and 8 only the
     * Content-Type, 12 an empty map, and any other code Collections.emptyMap, which cannot be
     * modified.
     */
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params;
        Integer hospitalCode;

        switch (requestType) {
            case 1:
                params = new HashMap<>();
                // getStringExtra returns null when the launching intent lacks token, and that null
                // then goes into the map as the X-Token value.
                String callbackToken = ((EditAbhaProfileActivity)owner).getIntent().getStringExtra("token");
                params.put("HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY");
                params.put("Content-Type", "application/json");
                params.put("X-Token", callbackToken);
                return params;

            case 2:
                return MapBuilder.twoEntryMap(
                        "HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY",
                        "Content-Type", "application/json"
                );

            // Codes 3, 4 and 5 get the same two entries as code 2.
            case 3:
            case 4:
            case 5:
                return MapBuilder.twoEntryMap(
                        "HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY",
                        "Content-Type", "application/json"
                );

            case 7:
            case 8:
                return MapBuilder.singleEntryMap("Content-Type", "application/json");

            // Code 12 returns a new empty HashMap, so it adds no headers of its own.
            case 12:
                params = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                return params;
        }

        return Collections.emptyMap();
    }

    /**
     * Returns form fields for codes 6, 9, 10 and 13–28, each read from owner when Volley asks;
     * these are the only codes whose body comes from here.
     */
    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        Integer hospitalCode;

        switch (requestType) {
            case 6:
                HashMap<String, String> params6 = new HashMap<>();
                // user comes from getUsername, while pass and salt are read directly from the
                // SharedPreferences in session.target and default to empty strings when unset;
                // codes 25 and 26 repeat this for other screens.
                params6.put("user", ((DoctorDrawerHomeActivity)owner).session.getUsername());
                params6.put("pass", ((SharedPreferences) ((DoctorDrawerHomeActivity)owner).session.target).getString("password", ""));
                params6.put("salt", ((SharedPreferences) ((DoctorDrawerHomeActivity)owner).session.target).getString("salt", ""));
                params6.toString();
                return params6;

            case 9:
                HashMap<String, String> params9 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                // Codes 9, 10, 14, 16, 17, 19 and 21 send the same three keys: the fixed hosp_code
                // plus CrNo and seatid from the owner's session or loader.
                params9.put("hosp_code", "27916");
                params9.put("CrNo", ((MyReportsListFragment)owner).session.getCrNo());
                params9.put("seatid", ((MyReportsListFragment)owner).session.getSeatId());
                return params9;

            case 10:
                HashMap<String, String> params10 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params10.put("hosp_code", "27916");
                params10.put("CrNo", ((ReportTableFragment)owner).session.getCrNo());
                params10.put("seatid", ((ReportTableFragment)owner).session.getSeatId());
                return params10;

            case 13:
                HashMap<String, String> params13 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params13.put("hospCode", "27916");
                // Answers are mapped by position: rating1 to rating10 fill rq1 to rq10, and
                // rating11 to rating19 fill cq1 to cq9, with crNo taken from helper.
                params13.put("crNo", ((FeedbackActivity)owner).helper.getCrNo());
                params13.put("rq1", ((FeedbackActivity)owner).answers.rating1);
                params13.put("rq2", ((FeedbackActivity)owner).answers.rating2);
                params13.put("rq3", ((FeedbackActivity)owner).answers.rating3);
                params13.put("rq4", ((FeedbackActivity)owner).answers.rating4);
                params13.put("rq5", ((FeedbackActivity)owner).answers.rating5);
                params13.put("rq6", ((FeedbackActivity)owner).answers.rating6);
                params13.put("rq7", ((FeedbackActivity)owner).answers.rating7);
                params13.put("rq8", ((FeedbackActivity)owner).answers.rating8);
                params13.put("rq9", ((FeedbackActivity)owner).answers.rating9);
                params13.put("rq10", ((FeedbackActivity)owner).answers.rating10);
                params13.put("cq1", ((FeedbackActivity)owner).answers.rating11);
                params13.put("cq2", ((FeedbackActivity)owner).answers.rating12);
                params13.put("cq3", ((FeedbackActivity)owner).answers.rating13);
                params13.put("cq4", ((FeedbackActivity)owner).answers.rating14);
                params13.put("cq5", ((FeedbackActivity)owner).answers.rating15);
                params13.put("cq6", ((FeedbackActivity)owner).answers.rating16);
                params13.put("cq7", ((FeedbackActivity)owner).answers.rating17);
                params13.put("cq8", ((FeedbackActivity)owner).answers.rating18);
                params13.put("cq9", ((FeedbackActivity)owner).answers.rating19);
                return params13;

            case 14:
                HashMap<String, String> params5 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params5.put("hosp_code", "27916");
                // Code 14 takes CrNo and seatid from PatientListFragment.loader instead of a
                // session object.
                params5.put("CrNo", ((PatientListFragment)owner).loader.getCrNo());
                params5.put("seatid", ((PatientListFragment)owner).loader.getSeatId());
                return params5;

            case 15:
                HashMap<String, String> params15 = new HashMap<>();
                // Code 15 sends only the fragment's department; code 18 below does the same with
                // PrescriptionDetailFragment.deptValue.
                params15.put("DeptValue", ((PrescriptionImageFragment)owner).department);
                params15.toString();
                return params15;

            case 16:
                HashMap<String, String> params16 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params16.put("hosp_code", "27916");
                // Code 16 reads the same values from SelectEpisodeFragment.loader.
                params16.put("CrNo", ((SelectEpisodeFragment)owner).loader.getCrNo());
                params16.put("seatid", ((SelectEpisodeFragment)owner).loader.getSeatId());
                params16.toString();
                return params16;

            case 17:
                HashMap<String, String> params17 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params17.put("hosp_code", "27916");
                // Code 17 reads from loadingHelper; otherwise it matches codes 9 and 10.
                params17.put("CrNo", ((PatientDetailsFragment)owner).loadingHelper.getCrNo());
                params17.put("seatid", ((PatientDetailsFragment)owner).loadingHelper.getSeatId());
                return params17;

            case 18:
                HashMap<String, String> params18 = new HashMap<>();
                params18.put("DeptValue", ((PrescriptionDetailFragment)owner).deptValue);
                return params18;

            case 19:
                HashMap<String, String> params19 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params19.put("hosp_code", "27916");
                // Code 19 reads them from PrescriptionFragment.session.
                params19.put("CrNo", ((PrescriptionFragment)owner).session.getCrNo());
                params19.put("seatid", ((PrescriptionFragment)owner).session.getSeatId());
                return params19;

            case 20:
                new PatientSession((DocumentUploadActivity)owner, 7);
                HashMap<String, String> params20 = new HashMap<>();
                // The four upload fields come from the activity, and hospCode is taken from
                // userDetails.hospitalCode rather than the fixed code used by the report branches.
                params20.put("ImageData", ((DocumentUploadActivity)owner).imageData);
                params20.put("hospCode", ((DocumentUploadActivity)owner).userDetails.hospitalCode);
                params20.put("requestID", ((DocumentUploadActivity)owner).requestId);
                params20.put("slno", ((DocumentUploadActivity)owner).slNo);
                return params20;

            case 21:
                HashMap<String, String> params21 = new HashMap<>();
                hospitalCode = AppConstants.hospitalCode;
                params21.put("hosp_code", "27916");
                // Code 21 reads them from PatientEpisodeListActivity.sessionManager.
                params21.put("CrNo", ((PatientEpisodeListActivity)owner).sessionManager.getCrNo());
                params21.put("seatid", ((PatientEpisodeListActivity)owner).sessionManager.getSeatId());
                return params21;

            case 22:
                HashMap<String, String> params = new HashMap<>();
                // Codes 22 and 23 send the same patCRNo and hospCode pair, from the session of
                // newDepartmentVisit and patientDemographic respectively.
                params.put("patCRNo", ((newDepartmentVisit)owner).session.getCrNo());
                params.put("hospCode", ((newDepartmentVisit)owner).session.getHospCode());
                params.toString();
                return params;

            case 23:
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("patCRNo", ((patientDemographic)owner).session.getCrNo());
                params1.put("hospCode", ((patientDemographic)owner).session.getHospCode());
                params1.toString();
                return params1;

            case 24:
                HashMap<String, String> params2 = new HashMap<>();
                // Code 24 uses snake_case keys and joins the session's CR number, hospital code
                // and seat id with the episode and visit numbers held on patient_vitals.
                params2.put("cr_no", ((patient_vitals)owner).session.getCrNo());
                params2.put("hospital_code", ((patient_vitals)owner).session.getHospCode());
                params2.put("user_seat_id", ((patient_vitals)owner).session.getSeatId());
                params2.put("episodecode", ((patient_vitals)owner).epicodeCode);
                params2.put("visitno", ((patient_vitals)owner).visitNo);
                params2.toString();
                return params2;

            case 25:
                HashMap<String, String> params25 = new HashMap<>();
                params25.put("user", ((ChooseDepartmentActivity)owner).sessionManager.getUsername());
                params25.put("pass", ((SharedPreferences) ((ChooseDepartmentActivity)owner).sessionManager.target).getString("password", ""));
                params25.put("salt", ((SharedPreferences) ((ChooseDepartmentActivity)owner).sessionManager.target).getString("salt", ""));
                params25.toString();
                return params25;

            case 26:
                HashMap<String, String> params26 = new HashMap<>();
                params26.put("user", ((LoginDrDesk)owner).sessionPrefs.getUsername());
                params26.put("pass", ((SharedPreferences) ((LoginDrDesk)owner).sessionPrefs.target).getString("password", ""));
                params26.put("salt", ((SharedPreferences) ((LoginDrDesk)owner).sessionPrefs.target).getString("salt", ""));
                params26.toString();
                return params26;

            case 27:
                HashMap<String, String> params27 = new HashMap<>();
                // Unlike the other report branches, code 27 takes hosp_code from the session and
                // the CR number from the activity itself, and always sends seatid 1.
                params27.put("hosp_code", ((ViewMoreRxActivity)owner).session.getHospCode());
                params27.put("CrNo", ((ViewMoreRxActivity)owner).crNumber);
                params27.put("seatid", "1");
                return params27;

            case 28:
                HashMap<String, String> params28 = new HashMap<>();
                params28.put("user_seat_id", ((com.example.aiims_rx_creation.fragment.HomeFragment)owner).prefs.getSeatId());
                params28.put("hospital_code", ((com.example.aiims_rx_creation.fragment.HomeFragment)owner).prefs.getHospCode());
                // unit_code is the deptCode preference, empty when unset, while seat id and
                // hospital code come from the prefs helper.
                params28.put("unit_code", ((SharedPreferences) ((com.example.aiims_rx_creation.fragment.HomeFragment)owner).prefs.target).getString("deptCode", ""));
                params28.toString();
                return params28;
        }

        // Null means no form params, which Volley's default getBody turns into no body.
        return null;
    }

    /**
     * Only code 11 reports JSON; every other code, including those whose getBody builds JSON,
     * reports the form-encoded type that matches Volley's default encoding of getParams.
     */
    @Override
    public final String getBodyContentType() {
        switch (requestType) {
            case 11:
                return "application/json";
            default:
                return "application/x-www-form-urlencoded; charset=UTF-8";
        }
    }
}
