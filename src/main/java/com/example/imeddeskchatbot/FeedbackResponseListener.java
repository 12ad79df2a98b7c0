/*
 * Handles both the success and the error callback of one feedback request. Each path dismisses the
 * feedback dialog if it is showing, finishes the activity and hides the progress bar. It then
 * shows a short toast saying whether the feedback was saved.
 */
package com.example.imeddeskchatbot;

import android.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class FeedbackResponseListener implements Response.Listener, Response.ErrorListener {
    public final AlertDialog dialog;
    public final iMedDeskMainActivity activity;
    public final ProgressBar progressBar;

    public FeedbackResponseListener(iMedDeskMainActivity iMedDeskMainActivity, AlertDialog alertDialog, ProgressBar progressBar) {
        this.activity = iMedDeskMainActivity;
        this.dialog = alertDialog;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Object object) {
        // The JSON request delivers a JSONObject, but its contents are never read here.
        JSONObject jSONObject = (JSONObject)object;
        int n = iMedDeskMainActivity.DEFAULT_CODE;
        iMedDeskMainActivity iMedDeskMainActivity2 = this.activity;
        iMedDeskMainActivity2.getClass();
        AlertDialog alertDialog = this.dialog;
        boolean bl2 = alertDialog.isShowing();
        if (bl2) {
            alertDialog.dismiss();
        }
        // The activity is finished whatever the outcome, so a failed submission also closes the
        // chat screen.
        iMedDeskMainActivity2.finish();
        // 8 is View.GONE, and 0 in makeText is Toast.LENGTH_SHORT.
        this.progressBar.setVisibility(8);
        Toast.makeText(iMedDeskMainActivity2, "Feedback saved", 0).show();
        alertDialog.dismiss();
    }

    @Override
    public final void onErrorResponse(VolleyError v2) {
        int n = iMedDeskMainActivity.DEFAULT_CODE;
        iMedDeskMainActivity iMedDeskMainActivity2 = this.activity;
        iMedDeskMainActivity2.getClass();
        AlertDialog alertDialog = this.dialog;
        boolean bl2 = alertDialog.isShowing();
        if (bl2) {
            alertDialog.dismiss();
        }
        iMedDeskMainActivity2.finish();
        this.progressBar.setVisibility(8);
        Toast.makeText(iMedDeskMainActivity2, "Error submitting feedback", 0).show();
    }
}
