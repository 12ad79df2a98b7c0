/*
 * Volley error callback for the e-stamp requests. Both modes hide the activity's progress view,
 * print the stack trace and pass the activity and error to g0.s, differing only in order.
 * sendPaymentRequest uses mode 1, which falls to the default branch.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final int mode;
    public final EstampingActivity activity;

    public VolleyErrorListener(EstampingActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int mode = this.mode;
        EstampingActivity activity = this.activity;

        switch (mode) {
            case 0:
                activity.progressView.setVisibility(View.GONE);
                error.printStackTrace();
                g0.s(activity, error);
                return;
            default: {
                int defaultCode = EstampingActivity.defaultCode;
                error.printStackTrace();
                activity.progressView.setVisibility(View.GONE);
                g0.s(activity, error);
                return;
            }
        }
    }
}
