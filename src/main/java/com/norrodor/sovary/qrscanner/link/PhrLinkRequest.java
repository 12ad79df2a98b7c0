/*
 * Carries two strings and a kind code through one POST class. Kinds 0 and 2 send the strings as a
 * JSON object with gateway headers. Every other kind leaves body building to StringRequest, which
 * form-encodes the map from getParams. Volley reads the content type, headers and body when it
 * dispatches the request, so the kind fixed in the constructor decides all three.
 */
package com.norrodor.sovary.qrscanner.link;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's POST request that sends two values, named by kind: a JSON body for the ABHA calls
 * (0: abhaNumber and loginMethod; 2: authMethod and healthIdNumber), form fields for the others
 * (5: access_code and order_id of the card-payment key; 6, 7: user_seat_id and cr_no).
 */
public class PhrLinkRequest extends StringRequest {

    public final Object owner;
    public final String first;
    public final String second;
    public final int kind;

    public PhrLinkRequest(Object owner, String url, Response.Listener listener, Response.ErrorListener errorListener,
                          String first, String second, int kind) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Kind is the only switch; any value other than 0 or 2 takes the form path.
     */
    private boolean isJson() {
        return kind == 0 || kind == 2;
    }

    @Override
    public String getBodyContentType() {
        // Form kinds fall back to StringRequest's form-urlencoded type, so the type agrees with
        // the body that super.getBody encodes.
        return isJson() ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form kinds get an empty header map.
        if (isJson()) {
            headers.put("HIS-AUTH-KEY", "YOUR_HIS_AUTH_KEY");
            headers.put("Content-Type", "application/json");
        }
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (!isJson()) {
            return super.getBody();
        }
        JSONObject json = new JSONObject();
        try {
            // Kind 2 is the only other kind that reaches this point, so the else branch names the
            // values authMethod and healthIdNumber.
            if (kind == 0) {
                json.put("abhaNumber", first);
                json.put("loginMethod", second);
            } else {
                json.put("authMethod", first);
                json.put("healthIdNumber", second);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Any kind other than 5, such as 6 or 7, sends user_seat_id and cr_no. JSON kinds skip
        // this map, because getBody returns its own bytes before calling super.
        if (kind == 5) {
            params.put("access_code", first);
            params.put("order_id", second);
        } else {
            params.put("user_seat_id", first);
            params.put("cr_no", second);
        }
        return params;
    }
}
