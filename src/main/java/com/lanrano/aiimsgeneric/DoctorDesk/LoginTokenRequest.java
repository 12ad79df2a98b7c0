/*
 * Volley form POST that identifies the signed-in doctor to a token endpoint. The caller picks the
 * URL and the listeners, and the type field tells the server which token to return.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Token request of the desk (POST, form). Type 1: the audio service's token (AUDIO_TOKEN_URL);
 * type 0: the HIS login. Both send the signed-in doctor's user name.
 */
public final class LoginTokenRequest extends StringRequest {
    public final DeskActivity activity;
    public final int type;

    public LoginTokenRequest(final DeskActivity activity, final String url, final Response.Listener listener, final Response.ErrorListener errorListener, final int type) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        // Volley calls getParams when it encodes the body, so the user name is read from the
        // session at send time, not when the request is built.
        params.put("username", new PatientSession(this.activity, 7).getUsername());
        params.put("type", String.valueOf(this.type));
        return params;
    }
}
