/*
 * Submits the OTP typed into VerifyOtpWithMobileNO for verification. The loading dialog is shown
 * first. The input from CommonUtils.getTrimmedText is then either sent to the verify endpoint in
 * an ApiRequest or rejected with a toast.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class VerifyMobileOtpClickListener implements View.OnClickListener {
    public final VerifyOtpWithMobileNO activity;

    public VerifyMobileOtpClickListener(VerifyOtpWithMobileNO verifyOtpWithMobileNO) {
        this.activity = verifyOtpWithMobileNO;
    }

    @Override
    public void onClick(View view) {
        final VerifyOtpWithMobileNO verifyOtpWithMobileNO = this.activity;
        verifyOtpWithMobileNO.loadingDialog.show();
        String trimmedText = CommonUtils.getTrimmedText(verifyOtpWithMobileNO.otpInput);
        // Only a length of exactly 6 is accepted, and characters are not checked here: "12345" and
        // "1234567" are refused while "12a456" is sent.
        if (trimmedText.length() == 6) {
            com.google.firebase.b.i(verifyOtpWithMobileNO.getApplicationContext());
            Request volleyRequestQueue = new ApiRequest(verifyOtpWithMobileNO, "https://gateway.example/hip/phr/registration/mobile/verify/otp",
                    new com.google.mlkit.common.sdkinternal.d(verifyOtpWithMobileNO,14),
                    new com.google.mlkit.vision.common.internal.b(verifyOtpWithMobileNO,14),
                    trimmedText,10);
            // Same policy as the other registration calls: a 10 s first attempt, then one retry of
            // 20 s.
            volleyRequestQueue.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(verifyOtpWithMobileNO).enqueueRequest(volleyRequestQueue);
        } else {
            // The dialog was already shown above, so this rejection path must dismiss it or it
            // would stay over the screen.
            verifyOtpWithMobileNO.loadingDialog.dismiss();
            Toast.makeText(verifyOtpWithMobileNO, "Please enter 6 digit valid OTP", Toast.LENGTH_SHORT).show();
        }
    }
}
