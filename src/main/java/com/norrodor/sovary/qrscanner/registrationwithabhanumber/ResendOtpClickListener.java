/*
 * On a resend tap, this shows VerifyOtpWithAbhaNumberActivity's progressDialog, restarts its wait
 * and posts to the resend endpoint through MultiTypeRequest with mode 5. c, built with the
 * activity and 14, takes the reply; a failure dismisses the dialog and shows a toast.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * Restarts the 60 s wait and resends the OTP of the ABHA-number transaction (MultiTypeRequest mode
 * 5; reply in platforminfo.c kind 14).
 */
public final class ResendOtpClickListener implements View.OnClickListener {
    public final VerifyOtpWithAbhaNumberActivity activity;

    public ResendOtpClickListener(VerifyOtpWithAbhaNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog.show();
        // The wait restarts before the request goes out, so resend is disabled again even when the
        // request then fails.
        activity.startResendTimer();
        Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(activity, Request.Method.POST,
                "https://gateway.example/hip/phr/registration/abhano/resend/otp",
                new com.google.firebase.platforminfo.c(activity, 14), error -> {
            activity.progressDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(activity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
        }, 5);
        // The first try gets 10 s and the single retry gets 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
