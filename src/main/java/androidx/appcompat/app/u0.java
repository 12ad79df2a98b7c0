/*
 * Each run performs one tick of a countdown and reposts itself on the screen's handler every 1000
 * ms until the remaining time reaches zero, then applies that branch's end state. Each screen owns
 * its remaining-time field and handler; this class only decrements them. The screen must therefore
 * set the starting value before the first post, and removing this callback from that handler is
 * the only way to stop the countdown early.
 */
package androidx.appcompat.app;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.norrodor.sovary.qrscanner.DrawableIds;
import com.norrodor.sovary.qrscanner.link.LinkOtpActivity;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;
import com.norrodor.sovary.qrscanner.registrationwithabhanumber.VerifyOtpWithAbhaNumberActivity;

/**
 * The app's one-second countdown steps, by kind: 13 the resend timer of LinkOtpActivity, 18 that of
 * VerifyOtpWithAbhaNumberActivity (60 s, then resend is enabled again), 15 the 30-minute window of
 * the hospital QR token on ProfileActivity (at its end the token is cleared and scanning enabled).
 */
public final class u0 implements Runnable {
    public final Object target;
    public final int kind;

    public u0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                LinkOtpActivity activity = (LinkOtpActivity) target;
                // Decrementing before the check means a start of 60000 shows "59 s" first, and the
                // tick that reaches 0 ends the countdown instead of showing "0 s".
                activity.timeoutMillis -= 1000;
                if (activity.timeoutMillis > 0) {
                    // Integer division drops partial seconds, so 1500 ms would show "1 s"; a start
                    // that is a multiple of 1000 always gives exact values.
                    activity.timerText.setText("Resend OTP in " + (activity.timeoutMillis / 1000) + " s");
                    activity.timerHandler.postDelayed(this, 1000);
                } else {
                    activity.timerText.setText("");
                    // The blue text marks the resend control as usable again after the wait.
                    activity.resendButton.setEnabled(true);
                    activity.resendButton.setTextColor(Color.BLUE);
                }
                break;
            }
            case 18: {
                VerifyOtpWithAbhaNumberActivity activity = (VerifyOtpWithAbhaNumberActivity) target;
                activity.resendDelayMillis -= 1000;
                if (activity.resendDelayMillis > 0) {
                    activity.timerTextView.setText("Resend OTP in " + (activity.resendDelayMillis / 1000) + " s");
                    activity.timerHandler.postDelayed(this, 1000);
                } else {
                    activity.timerTextView.setText("");
                    activity.resendTextView.setEnabled(true);
                    activity.resendTextView.setTextColor(Color.BLUE);
                }
                break;
            }
            case 15: {
                ProfileActivity activity = (ProfileActivity) target;
                activity.remainingSeconds -= 1;
                if (activity.remainingSeconds > 0) {
                    // Example: 1799 seconds gives 29 and 59, shown as "Valid for 29:59"; %02d pads
                    // 65 seconds as "01:05".
                    activity.afterGenerateTimeView.setText(String.format("Valid for %02d:%02d", activity.remainingSeconds / 60, activity.remainingSeconds % 60));
                    activity.handler.postDelayed(this, 1000);
                } else {
                    // All three keys are removed in one edit, so none is left behind without the
                    // others; apply() writes to disk asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit().remove("qrToken").remove("qrTokenTime").remove("hospitalName").apply();
                    activity.qrTokenLayout.setVisibility(View.GONE);
                    activity.tokenNumberView.setVisibility(View.GONE);
                    activity.scanButton.setEnabled(true);
                    // Restores the enabled look of the scan button along with its enabled state.
                    activity.scanButton.setBackgroundResource(DrawableIds.rounded_button);
                }
                break;
            }
            default:
                break;
        }
    }
}
