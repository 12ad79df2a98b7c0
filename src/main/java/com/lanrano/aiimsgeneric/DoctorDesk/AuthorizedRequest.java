/*
 * String request that adds an Authorization bearer header built from a token given at
 * construction; kind is stored for callers and not read here.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** A request carrying a bearer token (the HIS audio retrieval by id). */
public final class AuthorizedRequest extends StringRequest {
    public final String token;
    public final int kind;

    public AuthorizedRequest(final int method, final String url, final Response.Listener listener, final Response.ErrorListener errorListener,
                             final String token, final int kind) {
        super(method, url, listener, errorListener);
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map replaces Volley's default headers, so Authorization is the only header
        // added; a null token gives the text "Bearer null".
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + this.token);
        return headers;
    }
}
