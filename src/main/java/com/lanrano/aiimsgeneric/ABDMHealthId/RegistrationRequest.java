/*
 * Volley string request that sends the registration form as POST parameters. The constructor
 * stores fourteen strings. getParams returns each under a key of the same name, and Volley encodes
 * these as the request body.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class RegistrationRequest extends StringRequest {
    public final String mobileNo;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String address;
    public final String dob;
    public final String gender;
    public final String healthId;
    public final String password;
    public final String stateCode;
    public final String districtCode;
    public final String txnId;
    public final String token;
    public final String overrideExisting;

    /**
     * All fourteen trailing arguments are Strings, so the compiler cannot catch two swapped
     * values; their order matches the keys in getParams.
     */
    public RegistrationRequest(String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener,  String mobileNo, String firstName, String middleName, String lastName, String  address,  String  dob, String gender , String healthId, String password, String stateCode, String districtCode, String txnId, String token,String overrideExisting) {
        // Method 1 is Volley's Request.Method.POST, so the parameters travel in the body rather
        // than in the URL.
        super(1, url, listener, errorListener);
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.address = address;
        this.dob = dob;
        this.gender = gender;
        this.healthId = healthId;
        this.password = password;
        this.stateCode = stateCode;
        this.districtCode = districtCode;
        this.txnId = txnId;
        this.token = token;
        this.overrideExisting = overrideExisting;
    }

    /**
     * A new map is built on each call from the final fields, so the values sent are the ones given
     * at construction.
     */
    public final Map getParams() {

        HashMap params = new HashMap();
        params.put("mobileNo", this.mobileNo);

        params.put("firstName", this.firstName);
        params.put("middleName", this.middleName);
        params.put("lastName", this.lastName);
        params.put("address", this.address);

        params.put("dob", this.dob);
        params.put("gender", this.gender);
        params.put("healthId", this.healthId);
        params.put("password", this.password);

        params.put("stateCode", this.stateCode);
        params.put("districtCode", this.districtCode);
        params.put("txnId", this.txnId);
        params.put("token", this.token);

        // overrideExisting is passed as the string the caller supplied, with no conversion.
        params.put("overrideExisting",overrideExisting);
        return params;
    }
}
