/*
 * Shows the OTP entry screen for linking or delinking an ABHA number. The linkWithAbha extra
 * chooses the mode and labels the main button Link or Delink. Taps go to VerifyOtpClickListener
 * and ResendOtpClickListener, and each gets this activity. startResendTimer blocks resending: it
 * disables the resend text and posts a countdown task one second later, with timeoutMillis
 * starting at 60000. onDestroy removes that task. The static sendOtpRequest builds a
 * LinkOtpRequest and adds it directly to a RequestQueue.
 */
package com.norrodor.sovary.qrscanner.link;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.u0;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.R;

public class LinkOtpActivity extends AppCompatActivity {
    public Button loginButton;
    public EditText otpInputField;
    public TextView resendButton;
    public String otp;
    public String abhaNumber;
    /**
     * onCreate does not assign this field. The loginMethod read there is a local that goes to
     * ResendOtpClickListener.
     */
    public String loginMethod;
    public TextView timerText;
    public ProgressDialog progressDialog;
    public Handler timerHandler;
    public u0 timerTask;
    public long timeoutMillis;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_otp);

        loginButton = findViewById(R.id.materialLogin);
        otpInputField = findViewById(R.id.editText);
        resendButton = findViewById(R.id.btnResendOTP);
        timerText = findViewById(R.id.textViewTimer);

        progressDialog = new ProgressDialog(LinkOtpActivity.this);
        progressDialog.setMessage("Loading...");

        // Must run after the views are found, because it changes resendButton. The countdown
        // starts before the intent extras are read.
        startResendTimer();  // Start the resend timer


        String loginMethod = getIntent().getStringExtra("loginMethod");
        // When the extra is absent this is false, which sets the Delink label.
        Boolean linkWithAbha = getIntent().getBooleanExtra("linkWithAbha",false);
        if (linkWithAbha)
            loginButton.setText("Link");
        else
            loginButton.setText("Delink");


        loginButton.setOnClickListener(new VerifyOtpClickListener(this,linkWithAbha));

        resendButton.setOnClickListener(new ResendOtpClickListener(this,loginMethod));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop the timer when the activity is destroyed
        if (timerHandler != null && timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
        }
    }


    public final void startResendTimer() {
        // A Handler built with no arguments binds to the calling thread's looper. Here that is the
        // main thread, so the task runs on the UI thread.
        timerHandler = new Handler();
        timeoutMillis = 60000; // 60 seconds

        resendButton.setEnabled(false); // Disable resend until timeout ends
        resendButton.setTextColor(Color.GRAY); // Change text color while disabled


        // Define the countdown task
        timerTask = new u0(this, 13);

        // Start the timer
        timerHandler.postDelayed(timerTask, 1000);
    }

    public static void sendOtpRequest(LinkOtpActivity activity, String linkWithAbha) {
        // Here the result of this call is used as the RequestQueue. The request skips
        // ResponseCallback and goes straight onto this queue.
        RequestQueue queue = com.google.firebase.b.i(activity.getApplicationContext());
        Request request = new LinkOtpRequest(activity, linkWithAbha, new com.google.firebase.platforminfo.c(activity, 8), new com.google.mlkit.common.model.d(activity, 9), 1);
        // Same 10000 ms timeout with one retry at 20000 ms as the other requests in this package.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        queue.add(request);

    }
}
