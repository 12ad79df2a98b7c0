/*
 * A POST carrying an empty JSON body for the profile calls. The X-Token header takes the profile
 * screen's token.
 */
package com.norrodor.sovary.qrscanner.profile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST of the ABHA profile calls (mode 0 getprofile, 1 logout): the session token of the profile
 * screen goes in the X-Token header, the body is empty JSON.
 */
public class ProfileHeaderRequest extends StringRequest {

    public final ProfileActivity activity;
    /**
     * Kept as given; nothing in this class reads it.
     */
    public final int mode;

    public ProfileHeaderRequest(ProfileActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener, int mode) {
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
        // Read when the queued request builds its headers, so it carries the activity's token at
        // send time, not at construction.
        headers.put("X-Token", activity.token);
        return headers;
    }

    @Override
    public byte[] getBody() {
        // The same empty object on every call; the calls this class serves take no body fields.
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
