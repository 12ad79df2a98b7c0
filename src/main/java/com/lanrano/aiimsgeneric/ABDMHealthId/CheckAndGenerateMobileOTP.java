/*
 * onCreate reads the transaction extras. The button method checks the number, disables submit and
 * sends a GET with the mobile number and transaction id. Both outcomes go to a
 * CheckMobileLinkListener holding this activity.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

/**
 * Asks whether the mobile number is the one linked with the Aadhaar of the transaction (extras
 * TxnId, AadhaarNo, crno); CheckMobileLinkListener opens AadhaarCreateHealthID when it is.
 */
public class CheckAndGenerateMobileOTP extends AppCompatActivity {

    public EditText mobileNumberField;
    public Button submitButton;
    public String mobileLinked, txnId, aadhaarNo, mobileNo, crno;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_check_mobile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txnId = getIntent().getStringExtra("TxnId");
        aadhaarNo = getIntent().getStringExtra("AadhaarNo");
        crno = getIntent().getStringExtra("crno");
        mobileNumberField = findViewById(R.id.mobileno);
        submitButton = findViewById(R.id.btn_abdm_check_mobile);
    }

    public void btn_CheckMobile(View view) {
        mobileNo = mobileNumberField.getText().toString().trim();
        // Needs exactly 10 characters after trimming; a 9-digit entry is flagged on the field and
        // nothing is sent.
        if (mobileNo.length() != 10) {
            mobileNumberField.setError("Please Enter a valid Mobile Number");
            mobileNumberField.requestFocus();
            return;
        }
        // Disabled before sending so repeated taps cannot send a second request; this class never
        // enables it again.
        submitButton.setEnabled(false);
        // The URL is the constant, then the number, then "&txnId=" and the transaction id, none of
        // them encoded.
        Request request = new StringRequest(Request.Method.GET, AppConstants.checkAndGenerateMobileOtpUrl + mobileNo + "&txnId=" + txnId,
                new CheckMobileLinkListener(this), new CheckMobileLinkListener(this));
        // Gives 500 s per attempt with one retry, as on the other Health ID screens.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
