/*
 * Checks the OTP typed on the link screen and sends it to one of two gateway calls chosen by
 * linkWithAbha. Both calls use the same error listener, request kind 10 and retry policy. The
 * trimmed text is stored in the activity's otp field before validation, so that field holds the
 * last typed value even when it is rejected.
 */
package com.norrodor.sovary.qrscanner.link;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * Verifies the OTP of a link or delink. Link: the verified transaction (reply read by
 * sdkinternal.b kind 9) is then linked to the ABHA address. Delink: the reply's success is read by
 * ResponseDispatcher kind 9.
 */
public final class VerifyOtpClickListener implements View.OnClickListener {
    public final LinkOtpActivity activity;
    public final Boolean linkWithAbha;

    public VerifyOtpClickListener(LinkOtpActivity activity, Boolean linkWithAbha) {
        this.activity = activity;
        this.linkWithAbha = linkWithAbha;
    }

    @Override
    public void onClick(View view) {
        activity.otp = CommonUtils.getTrimmedText(activity.otpInputField);
        // Exactly six characters pass; the text is trimmed but not checked to be digits.
        if (activity.otp.length() != 6) {
            Toast.makeText(activity, "Please enter 6 digit valid OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.progressDialog.show();
        Request request;
        // linkWithAbha is a Boolean that is unboxed here, so it must not be null.
        if (linkWithAbha) {
            request = new ApiRequest(activity, "https://health-api.example/hip/phr/login/abhano/verify/otp",
                    new com.google.mlkit.common.sdkinternal.b(activity, 9), new com.airbnb.lottie.network.c(activity, 10), activity.otp, 10);
        } else {
            request = new ApiRequest(activity, "https://health-gateway.example/hip/phr/profile/phr/delink",
                    new ResponseDispatcher(activity, 9), new com.airbnb.lottie.network.c(activity, 10), activity.otp, 10);
        }
        // A 10 s timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
