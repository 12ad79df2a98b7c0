/*
 * Resends the mobile-number OTP from VerifyOtpWithMobileNO. A click shows the activity's loading
 * dialog, disables its resend button and restarts its timer. Only then does it queue a request to
 * the resend endpoint.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.view.View;

import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class ResendMobileOtpClickListener implements View.OnClickListener {
    public final VerifyOtpWithMobileNO activity;

    public ResendMobileOtpClickListener(VerifyOtpWithMobileNO verifyOtpWithMobileNO) {
        this.activity = verifyOtpWithMobileNO;
    }

    @Override
    public void onClick(View view) {
        final VerifyOtpWithMobileNO verifyOtpWithMobileNO = this.activity;
        verifyOtpWithMobileNO.loadingDialog.show();
        // Disabled before the request goes out, so repeated taps cannot queue several resends.
        verifyOtpWithMobileNO.resendButton.setEnabled(false);
        verifyOtpWithMobileNO.startResendTimer();
        com.google.firebase.b.i(verifyOtpWithMobileNO.getApplicationContext());
        Request volleyRequestQueue = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(verifyOtpWithMobileNO, 1, "https://gateway.example/hip/phr/registration/mobile/resend/otp",
                new com.airbnb.lottie.network.c(verifyOtpWithMobileNO,16),
                new ResponseDispatcher(verifyOtpWithMobileNO,15), 4);
        // Volley retry policy with a 10 s first timeout, one retry and multiplier 1.0, so the
        // retry gets 10 + 10 = 20 s.
        volleyRequestQueue.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(verifyOtpWithMobileNO).enqueueRequest(volleyRequestQueue);
    }
}
