/*
 * Builds the POST request that submits a new patient's registration form. The constructor copies
 * the form values and fixes a few fields: CR number "0", country "IND", and payment and gateway
 * flags "0". Volley calls getHeaders and getParams when it sends the request, so the activity's
 * client credentials and age unit are read at that moment, not when the request is built. Replies
 * go to the RegistrationResponseListener and errors go to the VolleyErrorListener given to the
 * constructor.
 */
package com.lanrano.aiimsgeneric;

import android.util.Base64;

import com.android.volley.toolbox.StringRequest;

import app.shared.util.collections.MapBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PatientRegistrationRequest extends StringRequest {

    /**
     * Selects the header set: 0 adds HTTP Basic authentication, and any other value sends no extra
     * headers. getParams ignores it.
     */
    public final int mode;
    public final String patCrNo;
    public final String patientName;
    public final String email;
    public final String mobileNo;
    public final String address;
    public final String age;
    public final String countryCode;
    public final String districtCode;
    public final String stateCode;
    public final String fatherName;
    public final String motherName;
    public final String spouseName;
    public final String maritalStatus;
    public final String isPaymentDone;
    public final String isGatewayAvailable;
    public final RegistrationActivity activity;
    public final String patientGender;

    public PatientRegistrationRequest(RegistrationActivity activity, String url, RegistrationResponseListener listener, VolleyErrorListener volleyErrorListener,
                               String patientGender, String patientName, String email, String mobileNo, String address,
                               String age, String districtCode, String stateCode, String fatherName, String motherName, String spouseName,
                               String maritalStatus, int mode) {

        super(Method.POST, url, listener, volleyErrorListener);
        this.mode = mode;
        this.activity = activity;
        this.patientGender = patientGender;
        // Sent as "0" on every new registration. A successful reply carries its own CrNo field,
        // which the response listener reads.
        this.patCrNo = "0";
        this.patientName = patientName;
        this.email = email;
        this.mobileNo = mobileNo;
        this.address = address;
        this.age = age;
        this.countryCode = "IND";
        this.districtCode = districtCode;
        this.stateCode = stateCode;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.spouseName = spouseName;
        this.maritalStatus = maritalStatus;
        this.isPaymentDone = "0";
        this.isGatewayAvailable = "0";
    }

    @Override
    public Map getHeaders() {
        switch (this.mode) {

            case 0:

                Map headers = new HashMap();
                // The credentials are joined as "id:secret" from the activity's fields. Flag 2 is
                // Base64.NO_WRAP, so the encoded value has no line break inside the header.
                String creds = String.format("%s:%s", this.activity.wsClientId, this.activity.wsClientSecret);
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), 2);
                headers.put("Authorization", auth);

                return headers;
            default:
                return Collections.emptyMap();
        }
    }

    @Override
    public Map getParams() {
        switch (this.mode) {

            // There is only a default branch, so every mode sends the same set of form fields.
            default:
                Map map = MapBuilder.hashMapOf("patGender", this.patientGender, "patName", this.patientName);
                map.put("patCrNo", this.patCrNo);
                map.put("email", this.email);
                map.put("patMobileNo", this.mobileNo);
                map.put("address", this.address);
                // The hospital code is a fixed literal, identical in every request.
                map.put("hospCode", "27916");
                // Joins the typed number with the unit suffix chosen in the spinner. For example,
                // age "5" with age_month " Mth" sends "5 Mth".
                map.put("patAge", this.age + this.activity.age_month);
                map.put("country_code", this.countryCode);
                map.put("district_code", this.districtCode);
                map.put("state_code", this.stateCode);
                map.put("fatherName", this.fatherName);
                map.put("motherName", this.motherName);
                map.put("spouseName", this.spouseName);
                map.put("maritalStatus", this.maritalStatus);
                map.put("isPaymentDone", this.isPaymentDone);
                map.put("isGatewayAvailable", this.isGatewayAvailable);

                return map;
        }
    }

}
