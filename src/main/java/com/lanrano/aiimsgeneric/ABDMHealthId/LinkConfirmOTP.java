/*
 * Screen for the last step of linking a Health ID. It shows the Health ID and the chosen
 * authentication method passed in by the previous screen, collects an OTP, and sends a GET request
 * carrying the Health ID, transaction id, request id, auth mode and OTP. onCreate must run first,
 * because it loads the extras and binds the views that btn_LinkVerifyOTP reads. The reply goes to
 * LinkConfirmOtpCallback, which serves as both the success and the error listener.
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
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.Objects;

import kotlin.reflect.g0;

import app.shared.util.collections.MapBuilder;

public class LinkConfirmOTP extends AppCompatActivity {

    public EditText healthIdInput;
    public EditText authMethodInput;
    public EditText otpInput;
    public Button verifyButton;
    /**
     * These are filled from the launching intent in onCreate. The verify button overwrites them
     * from the input fields, and otp is set only there.
     */
    public String otp, healthId, authMethod, transactionId, requestId, crno;
    public final String authModeCode = "2";
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_linkconfirmotp);
        setSupportActionBar((Toolbar) findViewById(R.id.patient_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new PatientSession(LinkConfirmOTP.this, 7);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The extra key is spelled "HeathId", so the sending screen must use that exact key.
            healthId = bundle.getString("HeathId");
            authMethod = bundle.getString("FinalAuthMethod");
            transactionId = bundle.getString("TransactionID");
            requestId = bundle.getString("RequestID");
            crno = bundle.getString("crno");
        }
        healthIdInput = findViewById(R.id.healthid);
        authMethodInput = findViewById(R.id.authmethods);
        otpInput = findViewById(R.id.verifyotp);
        healthIdInput.setText(healthId);
        // The Health ID and method from the previous step are shown read-only.
        healthIdInput.setEnabled(false);
        authMethodInput.setText(authMethod);
        authMethodInput.setEnabled(false);
        verifyButton = findViewById(R.id.btn_abdm_verify_otp);
    }

    /**
     * Checks the inputs in order, so each error message moves focus to its field. If the OTP
     * passes, it disables the button and queues the request.
     */
    public void btn_LinkVerifyOTP(View view) {

        healthId = healthIdInput.getText().toString();
        if (TextUtils.isEmpty(healthId)) {
            healthIdInput.setError("Please Enter Health ID");
            healthIdInput.requestFocus();
            // An empty Health ID re-enables the field so the user can type one, and the method
            // stops here.
            healthIdInput.setEnabled(true);
            return;
        }
        authMethod = authMethodInput.getText().toString();
        // This check shows an error but does not return. The OTP checks below still run and can
        // send the request.
        if (TextUtils.isEmpty(authMethod)) {
            authMethodInput.setError("Please select Authentication Method");
            authMethodInput.requestFocus();
        }

        otp = otpInput.getText().toString();
        if (TextUtils.isEmpty(otp)) {
            otpInput.setError("Please Enter OTP");
            otpInput.requestFocus();
        }

        // Exactly six characters are required: "12345" or "1234567" show the error, while "123456"
        // goes ahead. The characters themselves are not checked. An empty field gets this message
        // right after the one above.
        if(otp.length() > 6 || otp.length() < 6) {
            otpInput.setError("Please Enter a valid OTP");
            otpInput.requestFocus();
        }
        else {

            // Disabling the button before queueing keeps a second tap from sending a duplicate
            // request.
            verifyButton.setEnabled(false);
            StringBuilder builder = new StringBuilder();
            // The pieces go in this order: the base URL followed by the Health ID, then txnId,
            // requestId, authMode and otp as query parameters.
            MapBuilder.appendAll(builder, AppConstants.linkConfirmOtpUrl, healthId, "&txnId=", transactionId);
            MapBuilder.appendAll(builder, "&requestId=", requestId, "&authMode=", authMethod);
            String url = MapBuilder.appendAndBuild(builder, "&otp=", otp);
            Request Rq =
                    new StringRequest(
                            Request.Method.GET,
                            url,
                            new LinkConfirmOtpCallback(this),
                            new LinkConfirmOtpCallback(this));

            // The timeout is 500000 ms with one retry. With a multiplier of 1.0, Volley doubles
            // the timeout for the retry to 1000000 ms.
            Rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            // Adds the request to the request queue
            ApiResponseHandler.getInstance(LinkConfirmOTP.this).enqueue(Rq);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem itemLong) {
        int id = itemLong.getItemId();
        if (id == R.id.action_share) {
            g0.B(LinkConfirmOTP.this);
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
