/*
 * Submits the health ID typed on AdharWithProfile. It trims the field and stores the text on the
 * activity. If the length is between 4 and 32, it shows a progress dialog and enqueues a
 * MultiTypeRequest through ResponseCallback. Otherwise it puts an error on the field and sends
 * nothing.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;

public final class ScanButtonListener implements View.OnClickListener {
    public final AdharWithProfile activity;

    public ScanButtonListener(AdharWithProfile activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String trimmedText = CommonUtils.getTrimmedText(activity.healthIdField);
        // The value is stored before validation, so mobileNumber holds the trimmed text even when
        // it is rejected below.
        activity.mobileNumber = trimmedText;
        int length = trimmedText.length();
        // This accepts 4 to 32 characters inclusive after trimming: "abc" (3) fails, "abcd" (4)
        // passes and a 33-character value fails; empty text fails as well.
        if (!TextUtils.isEmpty(trimmedText) && length >= 4 && length <= 32) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            activity.progressDialog = progressDialog;
            progressDialog.setMessage("Loading.....");
            activity.progressDialog.show();

            // The value 1 equals Volley's Request.Method.POST.
            int Method = 1;
            String url = "https://api.health.example/hip/abdm/v1/registration/aadhaarone/createHealthIdWithPreVerified";

            ResponseDispatcher successListener = new ResponseDispatcher(activity, 13);
            com.airbnb.lottie.network.c errorListener = new com.airbnb.lottie.network.c(activity, 14);

            com.google.firebase.b.i(activity.getApplicationContext());

            Request stringRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(activity, Method, url, errorListener, successListener, 2);
            // There is one retry: the first try times out after 10000 ms, and the retry after
            // 20000 ms because the multiplier is 1.0.
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(activity).enqueueRequest(stringRequest);
            return;
        }
        // No progress dialog was shown on this path, so there is none to dismiss.
        activity.healthIdField.setError("Invalid Health ID");
    }



}
