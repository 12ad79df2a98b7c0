/*
 * Volley POST that sends a JSONObject as a UTF-8 text body instead of form fields, while keeping
 * StringRequest's text reply. owner and kind are stored as the caller passed them.
 */
package com.lanrano.aiimsgeneric;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's POST of a JSON body; the reply is delivered as text.
 */
public class JsonPostRequest extends StringRequest {

    public final Object owner;
    public final JSONObject body;
    public final int kind;

    public JsonPostRequest(Object owner, String url, JSONObject body, Response.Listener listener,
                           Response.ErrorListener errorListener, int kind) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public String getBodyContentType() {
        // Replaces StringRequest's form content type so the server reads the body as JSON.
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public byte[] getBody() {
        // A null body sends no bytes; otherwise toString gives compact JSON, for example {"a":1}.
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
