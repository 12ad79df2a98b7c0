/*
 * Requests ABHA address suggestions for the verified mobile transaction. The caller chooses the
 * HTTP method.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The ABHA address suggestions for the verified mobile transaction: a JSON body with the screen's
 * txnId and the names and year of birth of the profile entered (ABHA_PROFILE), sent with the given HTTP method.
 */
public class RegistrationRequest extends StringRequest {

    public final AbhaRegistrationActivity activity;

    public RegistrationRequest(AbhaRegistrationActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener, int method) {
        // The method is the Volley method code the caller passes in, so this class can send GET or
        // POST.
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public byte[] getBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("txnId", activity.txnId);
            // The ABHA_PROFILE extra must be present, because only JSONException is caught here.
            // Only the first and last names and the birth year are sent.
            AbhaProfile profile = (AbhaProfile) activity.getIntent().getSerializableExtra("ABHA_PROFILE");
            json.put("firstName", profile.firstName);
            json.put("lastName", profile.lastName);
            json.put("yearOfBirth", profile.yearOfBirth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
