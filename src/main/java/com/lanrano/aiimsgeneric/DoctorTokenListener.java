/*
 * Checks the token request's reply and, on success, saves the token this listener was built with
 * through the activity's session preferences.
 */
package com.lanrano.aiimsgeneric;

import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply of the doctor's device-token request (DEVICE_TOKEN_URL): a "status" of "1" stores the sent
 * token as "fcmToken" in the doctor's session preferences; any other reply leaves them as they are.
 */
public final class DoctorTokenListener implements Response.Listener<Object> {
    public final DoctorDrawerHomeActivity activity;
    public final String token;
    public final int kind;

    public DoctorTokenListener(DoctorDrawerHomeActivity activity, String token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // optString turns a numeric status into text, so {"status":1} and {"status":"1"} both
            // pass. A missing status gives an empty string and does not pass.
            if ("1".equals(new JSONObject(String.valueOf(response)).optString("status"))) {
                ((SharedPreferences) activity.session.target).edit().putString("fcmToken", token).apply();
            }
        } catch (Exception e) {
            // A null or non-JSON reply throws while parsing and is only printed.
            e.printStackTrace();
        }
    }
}
