/*
 * Collects the OTP sent to the mobile number passed in from the previous screen. It submits the
 * OTP with the transaction id as a GET request, and VerifyOTPResponseListener handles both the
 * reply and errors. onCreate loads TxnId, MobileNo and crno from the intent. The listener later
 * forwards these values, so they must be set before btn_VerifyOTP runs.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.Objects;

import kotlin.reflect.g0;

public class VerifyOTP extends AppCompatActivity {

    public EditText otpInput, mobileNoInput;
    public Button verifyButton;
    /**
     * token is filled in by VerifyOTPResponseListener from the server reply.
     */
    public String txnId, mobileNo, token, otp, crno;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_verifyotp);
        setSupportActionBar((Toolbar) findViewById(R.id.patient_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new PatientSession(VerifyOTP.this, 7);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            txnId = bundle.getString("TxnId");
            mobileNo = bundle.getString("MobileNo");
            crno = bundle.getString("crno");
        }
        otpInput = findViewById(R.id.abdmverifyotp);
        mobileNoInput = findViewById(R.id.mobileno);
        verifyButton = findViewById(R.id.btn_abdm_verify);
        mobileNoInput.setText(mobileNo);
        // The mobile number is shown read-only.
        mobileNoInput.setEnabled(false);
    }

    public void btn_VerifyOTP(View view) {

        otp = otpInput.getText().toString();
        if (TextUtils.isEmpty(otp)) {
            otpInput.setError("Please Enter OTP");
            otpInput.requestFocus();
        }

        // Exactly six characters are required: "123456" passes and "12345" fails. Empty input also
        // fails here, so its earlier message is replaced by this one.
        if(otp.length() > 6 || otp.length() < 6) {
            otpInput.setError("Please Enter a valid OTP");
            otpInput.requestFocus();
        }
        else {
            // The button is disabled before queueing, so a second tap cannot send a duplicate.
            verifyButton.setEnabled(false);
            Request Rq =
                    new StringRequest(
                            Request.Method.GET,
                            CommonUtils.buildString(new StringBuilder(),
                                    AppConstants.verifyOtpUrl, otp, "&txnId=", txnId),
                            new VerifyOTPResponseListener(this),
                            new VerifyOTPResponseListener(this));

            // The timeout is 500000 ms with one retry, which Volley runs with the timeout doubled
            // to 1000000 ms.
            Rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            // Adds the request to the request queue
            ApiResponseHandler.getInstance(VerifyOTP.this).enqueue(Rq);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem itemLong) {
        int id = itemLong.getItemId();
        if (id == R.id.action_share) {
            g0.B(VerifyOTP.this);
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(itemLong);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        return true;
    }
}
