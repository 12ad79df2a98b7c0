/*
 * Sends a login OTP to a ten-character mobile number. When the gateway replies, it opens
 * LoginOtpActivity with the reply's transactionId as txnId. The success listener is an inline
 * lambda that parses the reply, and transport errors go to ResponseDispatcher kind 11. The field
 * may be prefilled from the mobileno extra, and all received extras are copied forward.
 */
package com.norrodor.sovary.qrscanner.mobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.login.LoginOtpActivity;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ABHA login with a mobile number: the login OTP is sent to it and LoginOtpActivity follows (login
 * method MOBILE); the linking extras are passed on. Errors: ResponseDispatcher kind 11.
 */
public class LoginWithMobile extends AppCompatActivity {
    public EditText mobileField;
    public Button continueButton;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_mobile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mobileField = findViewById(R.id.editText);
        continueButton = findViewById(R.id.materialContinue);
        String mobileNo = getIntent().getStringExtra("mobileno");
        if (mobileNo != null) {
            mobileField.setText(mobileNo);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        continueButton.setOnClickListener(v -> {
            String mobile = CommonUtils.getTrimmedText(mobileField);
            // Exactly ten characters pass; digits are not checked, so only the trimmed length
            // counts.
            if (mobile.length() != 10) {
                mobileField.setError("Please enter 10 digit mobile number");
                return;
            }
            progressDialog.show();
            JSONObject body = new JSONObject();
            try {
                body.put("mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request request = new ApiRequest(this, "https://gateway.example/hip/phr/login/mobile/init/otp", response -> {
                // Dismissed first, so the dialog closes whether parsing succeeds or fails.
                progressDialog.dismiss();
                try {
                    Intent intent = new Intent(this, LoginOtpActivity.class);
                    // The copied extras are added first, so the three putExtra calls below
                    // override any same-named incoming values, such as an older txnId.
                    intent.putExtras(getIntent());
                    // A reply that is not JSON or lacks transactionId throws here and takes the
                    // catch path, and no screen opens.
                    intent.putExtra("txnId", new JSONObject((String) response).getString("transactionId"));
                    intent.putExtra("loginMethod", "MOBILE");
                    intent.putExtra("authMethod", "MOBILE_OTP");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The raw reply is handed to errorMessage to get the toast text.
                    Toast.makeText(this, com.airbnb.lottie.network.c.errorMessage((String) response), Toast.LENGTH_SHORT).show();
                }
            }, new ResponseDispatcher(this, 11), body, -1);
            // A 10 s timeout with one retry.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
