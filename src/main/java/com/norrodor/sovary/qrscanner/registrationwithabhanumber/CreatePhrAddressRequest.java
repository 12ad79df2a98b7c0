/*
 * Builds the POST that CreatePhrAddressActivity sends. Volley asks for the body only when the
 * request runs, and the body reads the activity's phrAddress and txnId fields at that moment.
 * Those fields must therefore be set before queuing, and their latest values are the ones sent.
 * mode picks the body's shape, while fixed headers carry the auth key and the JSON content type.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST of the ABHA-number address creation: mode 1 asks for address suggestions (txnId), mode 0
 * creates the chosen phrAddress (phrAddress, txnId).
 */
public class CreatePhrAddressRequest extends StringRequest {

    public final CreatePhrAddressActivity activity;
    public final int mode;

    public CreatePhrAddressRequest(CreatePhrAddressActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener, int mode) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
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
            // Any mode other than 0 sends txnId alone; for example, mode 1 gives {"txnId": ...}.
            if (mode == 0) {
                json.put("phrAddress", activity.phrAddress);
            }
            json.put("txnId", activity.txnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is UTF-8 bytes, matching the charset named in getBodyContentType.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
