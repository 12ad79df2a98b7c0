/*
 * Collects the six-digit login OTP and drives two gateway calls: verify sends the typed OTP, and
 * resend sends the launch intent's txnId again. Both calls pick their gateway path from the
 * loginMethod extra through gatewayUrl. They share one error listener, which closes the progress
 * dialog. A single CountDownTimer, kept in resendTimer, locks resend for 60 s after the screen
 * opens and after every resend, and is cancelled when the activity is destroyed.
 */
package com.norrodor.sovary.qrscanner.login;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * OTP step of the ABHA login (extras txnId, loginMethod ABHA_NUMBER / ABHA_ADDRESS / MOBILE,
 * authMethod and the linking extras). The verified reply lists the ABHA addresses of the account
 * (ResponseDispatcher kind 10 opens SelectAbhaAddressActivity). Resend is offered after 60 s.
 */
public class LoginOtpActivity extends AppCompatActivity {
    public Button loginButton;
    public EditText otpInputField;
    public TextView resendButton, timerText;
    public ProgressDialog progressDialog;
    public CountDownTimer resendTimer;
    public String loginMethod;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_otp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loginButton = findViewById(R.id.materialLogin);
        otpInputField = findViewById(R.id.editText);
        resendButton = findViewById(R.id.btnResendOTP);
        timerText = findViewById(R.id.textViewTimer);
        // Read before any click can happen, since gatewayUrl depends on it.
        loginMethod = getIntent().getStringExtra("loginMethod");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Must run after resendButton and timerText are found, because the timer writes to both.
        startResendTimer();
        loginButton.setOnClickListener(v -> {
            String otp = CommonUtils.getTrimmedText(otpInputField);
            // Only the length is checked, so six non-digit characters still go to the gateway.
            if (otp.length() != 6) {
                Toast.makeText(this, "Please enter 6 digit valid OTP", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.show();
            Request request = new ApiRequest(this, gatewayUrl("verify/otp"), new ResponseDispatcher(this, 10), errorListener(), otp, 10);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
        resendButton.setOnClickListener(v -> {
            // Unlike verify, resend does not show the progress dialog, yet a failure still runs
            // the shared error listener, which dismisses it anyway.
            startResendTimer();
            Request request = new ApiRequest(this, gatewayUrl("resend/otp"),
                    response -> Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show(), errorListener(), getIntent().getStringExtra("txnId"), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
    }

    /** The login call of the gateway for this login method. */
    public final String gatewayUrl(String step) {
        // The literal comes first, so a null loginMethod is accepted and picks abhano. For
        // example, MOBILE with verify/otp gives .../login/mobile/verify/otp, while ABHA_ADDRESS
        // gives .../login/abhano/verify/otp.
        return "https://gateway.example/hip/phr/login/" + ("MOBILE".equals(loginMethod) ? "mobile/" : "abhano/") + step;
    }

    private Response.ErrorListener errorListener() {
        return error -> {
            progressDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(this, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
        };
    }

    /** Resend stays disabled and grey for 60 s. */
    public final void startResendTimer() {
        // Cancelling the previous timer keeps only one countdown writing to timerText when resend
        // is tapped again.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendButton.setEnabled(false);
        resendButton.setTextColor(Color.GRAY);
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so a tick with 59999 ms left shows 59 s.
                timerText.setText("Resend OTP in " + (millisUntilFinished / 1000) + " s");
            }

            @Override
            public void onFinish() {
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
        // Stops the countdown so it cannot update the views of a finished activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
