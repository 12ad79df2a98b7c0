/*
 * Builds the JSON POST that asks the gateway to resend the OTP of an ongoing transaction. Volley
 * calls the overridden methods when it dispatches the request. The body is therefore read from the
 * activity's launch intent at send time, not when the request is constructed.
 */
package com.norrodor.sovary.qrscanner.link;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Resends the OTP of an ABHA number link or delink (mode 1): POST of the screen's transaction id
 * to the gateway's ABHA-number login resend call. The reply carries the transactionId.
 */
public class LinkOtpRequest extends StringRequest {

    public final LinkOtpActivity activity;
    public final String linkWithAbha;
    public final int mode;

    public LinkOtpRequest(LinkOtpActivity activity, String linkWithAbha, Response.Listener listener, Response.ErrorListener errorListener, int mode) {
        super(Method.POST, "https://health-api.example/hip/phr/login/abhano/resend/otp", listener, errorListener);
        this.activity = activity;
        this.linkWithAbha = linkWithAbha;
        this.mode = mode;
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
            // A missing txnId extra makes this put remove the key, so the body is then {} and the
            // request is still sent.
            json.put("transactionId", activity.getIntent().getStringExtra("txnId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bytes are UTF-8, matching the charset declared in getBodyContentType.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
