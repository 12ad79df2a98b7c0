/*
 * Click handler for the login screen, chosen by mode. Mode 0 opens ForgetPasswordActivity. Any
 * other mode first checks the username and then the password. It shows progress, saves the
 * username, stores a hash of the password and username in loginData, and queues a GET to
 * LOGIN_URL. LoginResponseListener mode 0 handles the reply and mode 1 the error.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

public final class LoginDrDeskClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginDrDesk activity;

    public LoginDrDeskClickListener(LoginDrDesk loginDrDesk, int i) {
        this.mode = i;
        this.activity = loginDrDesk;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LoginDrDesk loginDrDesk = this.activity;
        switch (i) {
            case 0:
                int i2 = LoginDrDesk.DEFAULT_ZERO;
                loginDrDesk.getClass();
                loginDrDesk.startActivity(new Intent(loginDrDesk, (Class<?>) ForgetPasswordActivity.class));
                return;
            default:
                int i3 = LoginDrDesk.DEFAULT_ZERO;
                loginDrDesk.getClass();
                String trimmedText = CommonUtils.getTrimmedText(loginDrDesk.usernameField);
                String trimmedText2 = CommonUtils.getTrimmedText(loginDrDesk.passwordField);
                // The checks run in order, so with both fields empty only the username prompt
                // appears.
                if (trimmedText.isEmpty()) {
                    Toast.makeText(loginDrDesk, "Please enter username", 0).show();
                    return;
                }
                if (trimmedText2.isEmpty()) {
                    Toast.makeText(loginDrDesk, "Please enter password", 0).show();
                    return;
                }
                loginDrDesk.showProgress();
                // The username is saved before the server replies, so a failed login still leaves
                // it stored.
                loginDrDesk.sessionPrefs.setUsername(trimmedText);
                // If hashing throws, the exception is only logged, and the request still goes out
                // with whatever loginData held before.
                try {
                    // hash of password followed by username
                    loginDrDesk.loginData = com.payu.custombrowser.util.d.a(trimmedText2.concat(trimmedText));
                } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                    e.getMessage();
                    e.printStackTrace();
                }
                // Method 0 is Volley's GET.
                com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(0, AppConstants.LOGIN_URL, new LoginResponseListener(loginDrDesk, 0), new LoginResponseListener(loginDrDesk, 1));
                // 50 s timeout, one retry
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                // Queued on the shared queue that ResponseHandler keeps, through getInstance with
                // this activity.
                ResponseHandler.getInstance(loginDrDesk).addRequest(request);
                return;
        }
    }
}
