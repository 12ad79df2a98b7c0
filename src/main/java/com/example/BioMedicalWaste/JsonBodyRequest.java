/*
 * Sends a Volley POST whose body is a JSON object turned into bytes and declared as
 * application/json. The string response goes to a ResponseHandler and errors go to a
 * LocationResponseListener.
 */
package com.example.BioMedicalWaste;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public final class JsonBodyRequest extends StringRequest {
    public final int type;
    public final JSONObject body;

    /**
     * body must be non-null, since getBody calls toString on it.
     */
    public JsonBodyRequest(String url, ResponseHandler listener, LocationResponseListener errorListener,
                           JSONObject body, int type) {
        super(Request.Method.POST, url, listener, errorListener);
        this.type = type;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // Both branches return the same bytes, so type does not change the body; getBytes uses the
        // platform default charset.
        switch (type) {
            case 0:
                body.toString();
                return body.toString().getBytes();
            default:
                body.toString();
                return body.toString().getBytes();
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
