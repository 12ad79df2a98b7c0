/*
 * onCreate reads the transaction extras. The button method checks the OTP's length, disables the
 * count view and sends a GET carrying the OTP and the transaction id. Success and failure each go
 * to an AadhaarVerifyOtpListener holding this activity.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

/**
 * Checks the Aadhaar OTP of the transaction (extras TxnId, AadhaarNo, crno); the reply
 * (AadhaarVerifyOtpListener) opens CheckAndGenerateMobileOTP.
 */
public class AadhaarVerifyOTP extends AppCompatActivity {

    public EditText aadhaarverify_otp_txt;
    /**
     * Typed as a plain View; here it is only disabled.
     */
    public View aadhaarverify_countitem_txt;
    public String txnId, aadhaarNo, crno;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_aadhaar_verifyotp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txnId = getIntent().getStringExtra("TxnId");
        // The extra key read here is AadhaarNo, while AadhaarCreateHealthID reads AadharNo.
        aadhaarNo = getIntent().getStringExtra("AadhaarNo");
        crno = getIntent().getStringExtra("crno");
        aadhaarverify_otp_txt = findViewById(R.id.aadhaarverify_otp_txt);
        aadhaarverify_countitem_txt = findViewById(R.id.aadhaarverify_countitem_txt);
    }

    public void btn_AadhaarVerifyOTP(View view) {
        String otp = aadhaarverify_otp_txt.getText().toString().trim();
        // Needs exactly 6 characters after trimming; 5 or 7 are rejected without a request.
        if (otp.length() != 6) {
            aadhaarverify_otp_txt.setError("Please Enter a valid OTP");
            aadhaarverify_otp_txt.requestFocus();
            return;
        }
        // Disabled so repeated taps cannot send the same OTP twice; the error dialog enables it.
        aadhaarverify_countitem_txt.setEnabled(false);
        // The OTP is appended right after the constant and the transaction id follows, as in
        // constant + "123456&txnId=" + txnId.
        Request request = new StringRequest(Request.Method.GET, AppConstants.aadhaarVerifyOtpUrl + otp + "&txnId=" + txnId,
                new AadhaarVerifyOtpListener(this), new AadhaarVerifyOtpListener(this));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
