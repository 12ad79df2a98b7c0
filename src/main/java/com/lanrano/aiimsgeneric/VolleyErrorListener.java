/*
 * Error listener that RegistrationActivity attaches to its requests, one instance for each request
 * kind, told apart by mode.
 */
package com.lanrano.aiimsgeneric;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

/**
 * Error listener of the registration requests (mode 1 the state list, 3 the duplicate check,
 * 5 the patient list, other modes the registration itself): the form is usable again and the
 * network error is reported.
 */
public final class VolleyErrorListener implements Response.ErrorListener {
    public final RegistrationActivity activity;
    public final int mode;

    public VolleyErrorListener(RegistrationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hide the spinner and re-enable btn_register before reporting, so a failed request never
        // leaves the button locked; this happens the same way for every mode.
        activity.progressView.setVisibility(View.GONE);
        activity.btn_register.setEnabled(true);
        g0.s(activity, error);
    }
}
