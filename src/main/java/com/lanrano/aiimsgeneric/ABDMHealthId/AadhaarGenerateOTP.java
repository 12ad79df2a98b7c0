/*
 * The button method checks the number, then the consent switch, and only then sends a GET whose
 * URL is the OTP address with the number appended. The reply goes to two
 * AadhaarGenerateOTPResponseListener objects, one for success and one for error, both holding this
 * activity.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

/**
 * Creating a Health ID with Aadhaar: with the consent switched on, an OTP is sent to the mobile of
 * the Aadhaar number (reply in AadhaarGenerateOTPResponseListener, which opens AadhaarVerifyOTP).
 */
public class AadhaarGenerateOTP extends AppCompatActivity {

    public final static int DEFAULT_VALUE = 0;
    public EditText aadhaarnumber_txt;
    public CompoundButton aadhaar_switch;
    public String aadhaarNo, crno, txnId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_aadhaar_generateotp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        crno = getIntent().getStringExtra("crno");
        aadhaarnumber_txt = findViewById(R.id.aadhaarnumber_txt);
        aadhaar_switch = findViewById(R.id.aadhaar_switch);
    }

    public void btn_AadhaarGenerateOTP(View view) {
        aadhaarNo = aadhaarnumber_txt.getText().toString().trim();
        // Only the trimmed length is checked: exactly 12 characters pass, so 11 or 13 are rejected
        // before the consent check.
        if (aadhaarNo.length() != 12) {
            aadhaarnumber_txt.setError("Please Enter a valid Aadhaar Number");
            aadhaarnumber_txt.requestFocus();
            return;
        }
        // Checked after the number, so a wrong number is reported first even when consent is also
        // missing.
        if (!aadhaar_switch.isChecked()) {
            Toast.makeText(this, "Please give your consent", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is appended as typed, so aadhaarGenerateOtpUrl has to end where the number's
        // value begins.
        Request request = new StringRequest(Request.Method.GET, AppConstants.aadhaarGenerateOtpUrl + aadhaarNo,
                new AadhaarGenerateOTPResponseListener(this), new AadhaarGenerateOTPResponseListener(this));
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
