/*
 * Screen for choosing how to authenticate a Health ID link. It shows the Health ID from the
 * previous screen read-only and offers three fixed methods in a drop-down. The verify button sends
 * a GET request with the chosen method and the Health ID. LinkGenerateOtpCallback handles both the
 * reply and errors. onCreate must run first to bind the fields that btn_VerifyAuthMethod reads.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.reflect.g0;

public class LinkGenerateOTP extends AppCompatActivity {

    public EditText healthIdInput;
    public AutoCompleteTextView authMethodInput;
    public Button verifyButton;
    /**
     * healthId and crno come from the launching intent. authMethod is read from the drop-down
     * field on each submit.
     */
    public String txnId, crno, healthId, authMethodCode, authMethod;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_linkgenerateotp);
        setSupportActionBar((Toolbar) findViewById(R.id.patient_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new PatientSession(LinkGenerateOTP.this, 7);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The key is "HeathId", spelled the same way the caller sends it.
            healthId = bundle.getString("HeathId");
            bundle.getString("AuthMethods");
            crno = bundle.getString("crno");
        }
        healthIdInput = findViewById(R.id.healthid);
        authMethodInput = findViewById(R.id.authmethods);
        healthIdInput.setText(healthId);
        healthIdInput.setEnabled(false);
        verifyButton = findViewById(R.id.btn_abdm_verify_authmethod);

        // Each item uses the same string for both constructor arguments.
        List<AuthMethodItem> list = new ArrayList<>();
        list.add(new AuthMethodItem("MOBILE_OTP", "MOBILE_OTP"));
        list.add(new AuthMethodItem("PASSWORD", "PASSWORD"));
        list.add(new AuthMethodItem("DEMOGRAPHICS", "DEMOGRAPHICS"));
        ArrayAdapter<AuthMethodItem> adapter = new ArrayAdapter<AuthMethodItem>(this,
                android.R.layout.simple_dropdown_item_1line, list);
        AutoCompleteTextView textView = findViewById(R.id.authmethods);
        // A threshold of 1 makes suggestions appear after one typed character.
        textView.setThreshold(1);
        textView.setAdapter(adapter);
        textView.setOnTouchListener(new DropdownTouchListener(textView, 1));

        textView.setOnItemClickListener(new androidx.appcompat.app.i(2, this, adapter));

    }

    public void btn_VerifyAuthMethod(View view) {

        healthId = healthIdInput.getText().toString();
        if (TextUtils.isEmpty(healthId)) {
            healthIdInput.setError("Please Enter Health ID");
            healthIdInput.requestFocus();
            healthIdInput.setEnabled(true);
            return;
        }
        // Whatever text is in the field gets sent, so a value typed by hand rather than picked
        // from the list is passed as it is.
        authMethod = authMethodInput.getText().toString();
        // An empty method shows an error and sends nothing, and the button stays enabled.
        if (TextUtils.isEmpty(authMethod)) {
            authMethodInput.setError("Please select Authentication Method");
            authMethodInput.requestFocus();
        }
        else {

            // The button is disabled before queueing, so repeated taps do not queue duplicate
            // requests.
            verifyButton.setEnabled(false);
            Request Rq =
                    new StringRequest(
                            Request.Method.GET,
                            CommonUtils.buildString(new StringBuilder(),
                                    AppConstants.linkGenerateOtpUrl, authMethod, "&healthId=", healthId),
                            new LinkGenerateOtpCallback(this),
                            new LinkGenerateOtpCallback(this));

            // The timeout is 500000 ms with one retry, which Volley runs with the timeout doubled
            // to 1000000 ms.
            Rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            // Adds the request to the request queue
            ApiResponseHandler.getInstance(LinkGenerateOTP.this).enqueue(Rq);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem itemLong) {
        int id = itemLong.getItemId();
        if (id == R.id.action_share) {
            g0.B(LinkGenerateOTP.this);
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
