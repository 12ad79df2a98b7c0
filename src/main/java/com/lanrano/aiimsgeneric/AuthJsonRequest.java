/*
 * Volley JSON-object request fixed to POST that carries two extra tags, owner and type, for the
 * callbacks that receive its reply.
 */
package com.lanrano.aiimsgeneric;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON POST for a login token: the body holds the credentials, the reply object the token.
 * owner is the caller that keeps the token; type names the token's service (2: the chatbot).
 */
public final class AuthJsonRequest extends JsonObjectRequest {
    public final Object owner;
    public final int type;

    public AuthJsonRequest(Object owner, String url, JSONObject body, Response.Listener listener,
                           Response.ErrorListener errorListener, int type) {
        // The method is always POST, and body is sent as the JSON request body.
        super(Method.POST, url, body, listener, errorListener);
        this.owner = owner;
        this.type = type;
    }
}
