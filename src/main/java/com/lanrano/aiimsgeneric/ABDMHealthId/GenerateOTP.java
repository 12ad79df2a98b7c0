/*
 * Starts Health ID creation from a mobile number. The screen reads the typed number and a consent
 * switch. btn_GenerateOTP checks the number first and the consent second. It then sends a GET with
 * the number appended to generateOtpUrl, and one GenerateOtpCallback type serves as both success
 * and error listener. The crno extra is read once in onCreate and kept in a field.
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
 * Creating a Health ID with a mobile number: with the consent switched on, an OTP is sent to the
 * number (reply in GenerateOtpCallback, which opens VerifyOTP). Extra crno is passed on.
 */
public class GenerateOTP extends AppCompatActivity {

    public EditText mobilenumber_txt;
    public CompoundButton mobileno_switch;
    public String txnId, mobileNo, crno;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_generateotp);
        // The up arrow shown here is handled by onSupportNavigateUp, which simply finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        crno = getIntent().getStringExtra("crno");
        mobilenumber_txt = findViewById(R.id.mobilenumber_txt);
        mobileno_switch = findViewById(R.id.mobileno_switch);
    }

    public void btn_GenerateOTP(View view) {
        // Only the length is tested, after trimming: " 9876543210 " passes as ten characters,
        // while a nine-digit entry stops here with the field error and focus.
        mobileNo = mobilenumber_txt.getText().toString().trim();
        if (mobileNo.length() != 10) {
            mobilenumber_txt.setError("Please Enter a valid Mobile Number");
            mobilenumber_txt.requestFocus();
            return;
        }
        // The consent check runs after the number check, so an invalid number shows its field
        // error even when the switch is off.
        if (!mobileno_switch.isChecked()) {
            Toast.makeText(this, "Please give your consent", Toast.LENGTH_SHORT).show();
            return;
        }
        Request request = new StringRequest(Request.Method.GET, AppConstants.generateOtpUrl + mobileNo,
                new GenerateOtpCallback(this), new GenerateOtpCallback(this));
        // Volley's DefaultRetryPolicy: a first timeout of 500000 ms and one retry; the 1.0
        // multiplier grows the retry's timeout by its own size, to 1000000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
