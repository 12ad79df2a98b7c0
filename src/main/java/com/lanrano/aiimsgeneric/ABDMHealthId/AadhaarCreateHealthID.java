/*
 * onCreate reads the transaction extras, disables submit and starts the details fetch. The button
 * method validates the chosen ID, disables submit again and sends the form. Both requests go
 * through ApiResponseHandler's queue with a long timeout, and each request uses separate listener
 * objects for success and failure.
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
 * The last step of creating a Health ID with Aadhaar (extras TxnId, AadharNo, MobileNo, crno): the
 * names come locked from the Aadhaar details (AadhaarDetailsListener); the chosen health ID,
 * password and email are sent with them (ApiJsonRequest mode 0, reply in fragment.app.f kind 35).
 */
public class AadhaarCreateHealthID extends AppCompatActivity {

    public final static int DEFAULT_VALUE = 0;
    public EditText firstNameInput, middleNameInput, lastNameInput, healthIdInput, passwordInput, emailInput;
    public Button submitButton;
    public String txnId, aadhaarNo, mobileNo, crno, healthId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_aadhaar_create_healthid);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txnId = getIntent().getStringExtra("TxnId");
        aadhaarNo = getIntent().getStringExtra("AadharNo");
        mobileNo = getIntent().getStringExtra("MobileNo");
        crno = getIntent().getStringExtra("crno");
        firstNameInput = findViewById(R.id.first_name);
        middleNameInput = findViewById(R.id.middle_name);
        lastNameInput = findViewById(R.id.last_name);
        healthIdInput = findViewById(R.id.healthid);
        passwordInput = findViewById(R.id.password);
        emailInput = findViewById(R.id.email);
        submitButton = findViewById(R.id.btn_abdm_create_healthid);
        // Starts disabled; this class never enables it, so enabling is left to the reply
        // listeners.
        submitButton.setEnabled(false);
        Request request = new StringRequest(Request.Method.GET, AppConstants.aadhaarDetailsUrl + txnId,
                new AadhaarDetailsListener(this, 0), new AadhaarDetailsListener(this, 0));
        // Volley's DefaultRetryPolicy gives 500000 ms (500 s) per attempt and one retry, and the
        // 1.0 multiplier doubles the timeout to 1000 s for that retry.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    public void btn_CreateHealthID(View view) {
        healthId = healthIdInput.getText().toString().trim();
        // Length is counted after trimming: "abc" (3 characters) and a 33-character ID are
        // rejected, while 4 to 32 characters pass.
        if (healthId.length() < 4 || healthId.length() > 32) {
            healthIdInput.setError("Invalid Health ID");
            healthIdInput.requestFocus();
            return;
        }
        // Disabled before enqueueing, so a second tap cannot send the form twice.
        submitButton.setEnabled(false);
        // Every text field is trimmed except the password, which is sent exactly as typed. The
        // values go in the fixed order email, first name, health ID, last name, middle name,
        // password, transaction id.
        Request request = new ApiJsonRequest(this, AppConstants.aadhaarCreateHealthIdUrl, new androidx.fragment.app.f(35, this, healthId),
                new AadhaarDetailsListener(this, 1), emailInput.getText().toString().trim(), firstNameInput.getText().toString().trim(),
                healthId, lastNameInput.getText().toString().trim(), middleNameInput.getText().toString().trim(),
                passwordInput.getText().toString(), txnId);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
