/*
 * OTP entry screen for the ABHA-number path, with a resend action held back by a countdown.
 * onCreate finds the views and creates the progress dialog. It starts the countdown before wiring
 * the resend and submit listeners. startResendTimer resets the countdown state and posts a
 * runnable, and onDestroy removes that pending post.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.u0;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;

public class VerifyOtpWithAbhaNumberActivity extends AppCompatActivity {

    public Button submitButton;
    public EditText otpInput;
    public String otpValue;
    public TextView timerTextView, resendTextView;
    /**
     * Milliseconds left before resend; reset to 60000, or 60 s, on each start.
     */
    public long resendDelayMillis;
    public Handler timerHandler;
    public u0 timerRunnable;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_verify_otp_with_abha_number);
        resendTextView = findViewById(IdRes.btnResendOTP);
        timerTextView = findViewById(IdRes.textViewTimer);
        submitButton = (Button) findViewById(IdRes.materialLogin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        otpInput = (EditText) findViewById(IdRes.editText);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Started before the resend listener is attached, so the resend text is already disabled
        // when the screen first appears.
        startResendTimer();
        resendTextView.setOnClickListener(new ResendOtpClickListener(this));
        submitButton.setOnClickListener(new VerifyOtpClickListener(this));
    }
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    public final void startResendTimer() {
        // A new Handler bound to the calling thread's Looper, here the main thread, so the posted
        // runnable runs on the UI thread.
        timerHandler = new Handler();
        resendDelayMillis = 60000;
        // Disabled and greyed here; startResendTimer itself never re-enables it.
        resendTextView.setEnabled(false);
        resendTextView.setTextColor(Color.GRAY);
        timerRunnable = new u0(this,18);
        // The first run comes one second after the call.
        timerHandler.postDelayed(timerRunnable, 1000);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a pending post so the runnable cannot reach this activity's views after it is
        // destroyed; the null checks cover destruction before startResendTimer ran.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
    }
}
