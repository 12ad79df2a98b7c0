/*
 * Handles the verify tap on VerifyOtpWithAbhaNumberActivity. A trimmed OTP of exactly six
 * characters goes in an ApiRequest to the verify endpoint while the activity's progressDialog
 * shows. ResponseDispatcher (16) receives the reply and MultiPurposeCallback (15) the error, both
 * built with the activity. This listener never dismisses the dialog itself.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * Verifies the OTP of the ABHA-number transaction; the reply (profile and existing address) is
 * read by ResponseDispatcher kind 16, errors by MultiPurposeCallback kind 15.
 */
public final class VerifyOtpClickListener implements View.OnClickListener {
    public final VerifyOtpWithAbhaNumberActivity activity;

    public VerifyOtpClickListener(VerifyOtpWithAbhaNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String otp = CommonUtils.getTrimmedText(activity.otpInput);
        // A wrong length stops here with a toast and no dialog; for example, a five-digit entry.
        if (otp.length() != 6) {
            Toast.makeText(activity, "Please enter 6 digit valid OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.progressDialog.show();
        Request request = new ApiRequest(activity, "https://gateway.example/hip/phr/registration/abhano/verify/otp",
                new ResponseDispatcher(activity, 16), new MultiPurposeCallback(activity, 15), otp, 10);
        // The first try gets 10 s, and one retry follows with 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
