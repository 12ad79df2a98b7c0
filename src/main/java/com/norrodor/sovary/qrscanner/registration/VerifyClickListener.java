/*
 * Sends the OTP verification request when verify is pressed on VarificationActivity. It shows a
 * fresh progress dialog, builds a POST MultiTypeRequest with two listener objects bound to the
 * activity, and enqueues it through ResponseCallback. It checks no input before sending.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class VerifyClickListener implements View.OnClickListener {

    public final VarificationActivity activity;

    public VerifyClickListener(VarificationActivity activity) {
        this.activity = activity;
    }




    @Override
    public void onClick(View v) {
        VarificationActivity verificationActivity = activity;
        // The dialog is stored on the activity rather than in a local, replacing whatever dialog
        // reference the activity held before.
        verificationActivity.progressDialog = new ProgressDialog(verificationActivity);
        verificationActivity.progressDialog.setMessage("Loading.....");
        activity.progressDialog.show();

        // The value 1 is Volley's POST method constant.
        int method = 1;
        String url = "https://api.health.example/hip/abdm/v1/registration/aadhaarone/verifyOTP";
        com.google.mlkit.common.model.d successListener = new com.google.mlkit.common.model.d(verificationActivity, 14);
        com.google.mlkit.common.sdkinternal.b errorListener = new com.google.mlkit.common.sdkinternal.b(verificationActivity, 14);

        com.google.firebase.b.i(activity.getApplicationContext());


        Request stringRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(verificationActivity, method, url, successListener, errorListener, 3);
        // The timeout is 10000 ms for the first try and 20000 ms for the single retry, since the
        // 1.0 multiplier adds the current timeout once.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(stringRequest);
    }
}
