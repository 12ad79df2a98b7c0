/*
 * Starts the Aadhaar OTP request when Continue is pressed on CreateAbhaActivity. It reads the
 * Aadhaar field and shows a progress dialog first. If the field has text, it builds an ApiRequest
 * carrying that number and enqueues it through ResponseCallback. If the field is empty, it
 * dismisses the dialog and puts an error on the field.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

public final class ContinueClickListener implements View.OnClickListener {

    public final CreateAbhaActivity activity;

    public ContinueClickListener(CreateAbhaActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        // The dialog is created and shown before the input is checked, so the empty-input path
        // below must dismiss it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading.....");
        activity.progressDialog.show();
        String aadhaarNo = activity.adharNumberField.getText().toString();


        String url = "https://api.health.example/hip/abdm/v1/registration/aadhaarone/generateOtp";
        if (!TextUtils.isEmpty(aadhaarNo)) {


            MultiPurposeCallback successListener = new MultiPurposeCallback(activity, 12);
            com.google.firebase.platforminfo.c errorListener = new com.google.firebase.platforminfo.c(activity, 11);

            com.google.firebase.b.i(activity.getApplicationContext());

            ApiRequest postRequest = new ApiRequest(activity, url, successListener, errorListener, aadhaarNo, 6);
            // Volley's policy here gives a 10000 ms first timeout and one retry; the 1.0
            // multiplier adds 10000 × 1.0, so the retry waits 20000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(activity).enqueueRequest(postRequest);
            return;
        }
        // For empty input nothing is sent, and the dialog shown above is closed before the error
        // appears.
        activity.progressDialog.dismiss();
        activity.adharNumberField.setError("Please Enter a Aadhar Number");
    }


}
