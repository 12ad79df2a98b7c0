/*
 * Handles a resend tap on the link OTP screen. It shows the activity's progress dialog, restarts
 * the activity's resend timer, and then sends the OTP again with the stored login method.
 */
package com.norrodor.sovary.qrscanner.link;

import android.view.View;

/**
 * Restarts the 60 s wait and resends the OTP of the link or delink.
 */
public final class ResendOtpClickListener implements View.OnClickListener {
    public final LinkOtpActivity activity;
    public final String loginMethod;

    public ResendOtpClickListener(LinkOtpActivity activity, String loginMethod) {
        this.activity = activity;
        this.loginMethod = loginMethod;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog.show();
        activity.startResendTimer();
        LinkOtpActivity.sendOtpRequest(activity, loginMethod);
    }
}
