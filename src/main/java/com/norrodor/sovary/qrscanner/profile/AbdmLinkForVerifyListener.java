/*
 * Receives the reply of the request that links the ABHA with the CR number, as both the success
 * and the error listener. Success requires status_code "1" and a result of "1" inside message,
 * which is itself a JSON string. A non-string reply, unparsable JSON, a missing key, a network
 * error or any other value goes to failed(). The activity's fromLinking flag decides whether the
 * profile is reloaded or a retry dialog is offered.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The reply of linking the logged-in ABHA with the patient's CR number
 * ({"status_code","message":"{\"result\"}"}). When the profile was opened for linking, a success
 * shows it as outside linking and a failure offers a retry.
 */
public final class AbdmLinkForVerifyListener implements Response.Listener, Response.ErrorListener {
    public final ProfileActivity activity;
    public final Boolean authMode;

    public AbdmLinkForVerifyListener(ProfileActivity activity, Boolean authMode) {
        this.activity = activity;
        this.authMode = authMode;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The cast and both parses sit inside the try, so any surprise in the reply shape
            // falls through to failed() instead of escaping.
            JSONObject mainObj = new JSONObject((String) response);
            if ("1".equals(mainObj.getString("status_code"))
                    && "1".equals(new JSONObject(mainObj.getString("message")).getString("result"))) {
                // Drops abdmlinkConfirm so that the link is not asked for again when this intent
                // is read later.
                activity.getIntent().removeExtra("abdmlinkConfirm");
                Toast.makeText(activity, "ABHA is successfully linked with Your CR Number", Toast.LENGTH_SHORT).show();
                if (activity.fromLinking) {
                    // The flag is cleared before onStart runs, so the reloaded screen behaves as
                    // outside linking and a later failure no longer offers a retry.
                    activity.fromLinking = false;
                    activity.onStart();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        failed();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        failed();
    }

    private void failed() {
        Toast.makeText(activity, "Unable to link ABHA with Your CR Number. Please try again later.", Toast.LENGTH_SHORT).show();
        // The retry dialog only appears during linking, and never on an activity that is already
        // finishing, where a dialog would have no live window.
        if (activity.fromLinking && !activity.isFinishing()) {
            activity.showLinkFailureDialog();
        }
    }
}
