/*
 * Hosts OTP entry for the mobile-number flow. onCreate binds the views, keeps the mobileNo extra,
 * prepares the loading dialog and starts the resend countdown. It then hands the resend and verify
 * taps to ResendMobileOtpClickListener and VerifyMobileOtpClickListener, which read this
 * activity's public fields. The countdown is the one piece of state the activity runs itself:
 * startResendTimer may be called again to restart it, and onDestroy stops it.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;

/**
 * OTP screen of ABHA address creation from a mobile number (extras txnId, mobileNo). Resend is
 * offered after 60 s.
 */
public class VerifyOtpWithMobileNO extends AppCompatActivity {

    public Button loginButton;
    public EditText otpInput;
    public TextView resendButton, timerText;
    /**
     * mobileNo comes from the launching intent and is null when the extra is missing.
     */
    public String mobileNo, otp;
    public ProgressDialog loadingDialog;
    public CountDownTimer resendTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the ABHA-number OTP layout, so every id looked up below must exist in that
        // layout.
        setContentView(LayoutRes.activity_verify_otp_with_abha_number);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resendButton = findViewById(IdRes.btnResendOTP);
        timerText = findViewById(IdRes.textViewTimer);
        loginButton = (Button) findViewById(IdRes.materialLogin);
        otpInput = (EditText) findViewById(IdRes.editText);
        mobileNo = getIntent().getStringExtra("mobileNo");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        // The timer starts before the listeners are attached, so resend is disabled before any tap
        // can reach it.
        startResendTimer();
        resendButton.setOnClickListener(new ResendMobileOtpClickListener(this));
        loginButton.setOnClickListener(new VerifyMobileOtpClickListener(this));
    }

    /** Resend stays disabled and grey for 60 s, the seconds left shown in the timer text. */
    public final void startResendTimer() {
        // Cancelling the previous timer first stops two countdowns from writing the text and
        // re-enabling resend at different moments.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendButton.setEnabled(false);
        resendButton.setTextColor(Color.GRAY);
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: for example, 59 400 ms left shows "59 s".
                timerText.setText("Resend OTP in " + (millisUntilFinished / 1000) + " s");
            }

            @Override
            public void onFinish() {
                // When the 60 s are up, the text is cleared and resend becomes tappable again in
                // blue.
                timerText.setText("");
                resendButton.setEnabled(true);
                resendButton.setTextColor(Color.BLUE);
            }
        }.start();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
