/*
 * Entry screen of the Health ID link flow. The user enters a Health ID and ticks a consent box.
 * Pressing verify sends a GET request for that Health ID, and LinkVerifyHealthIdCallback handles
 * both the reply and errors. Consent is kept in consentGiven, which onCheckboxClicked updates and
 * btn_VerifyHealthID checks.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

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

public class LinkVerifyHealthId extends AppCompatActivity {

    /**
     * Set to 1 after the consent box is checked and 0 otherwise. It starts at 0, so consent must
     * be given again each time the screen is created.
     */
    public int consentGiven = 0;
    public final static int DEFAULT_VALUE = 0;
    public EditText healthIdInput;
    public Button verifyButton;
    public CheckBox consentCheckBox;
    public String txnId, crno, healthId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_verifyhealthid);
        setSupportActionBar((Toolbar) findViewById(R.id.patient_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        new PatientSession(LinkVerifyHealthId.this, 7);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Only crno is read from the extras here.
            crno = bundle.getString("crno");
        }
        healthIdInput = findViewById(R.id.healthid);
        consentCheckBox = findViewById(R.id.iagree);
        verifyButton = findViewById(R.id.btn_abdm_verify_healthid);
    }

    /**
     * Reads the box's state after the click, so checking and then unchecking it returns the flag
     * to 0.
     */
    public void onCheckboxClicked(View view) {
        if (consentCheckBox.isChecked()) {
            consentCheckBox.clearFocus();
            // Clearing the error removes the consent warning once the box is ticked.
            consentCheckBox.setError(null);
            consentGiven = 1;
        } else {
            consentGiven = 0;
        }
    }

    public void btn_VerifyHealthID(View view) {

        healthId = healthIdInput.getText().toString();
        // An empty Health ID stops here, before consent is even checked.
        if (TextUtils.isEmpty(healthId)) {
            healthIdInput.setError("Please Enter Health ID");
            healthIdInput.requestFocus();
            return;
        }
        // Without consent, both an inline error and a short toast are shown, and no request goes
        // out.
        if (consentGiven == 0) {
            consentCheckBox.setError("Please agree to above consent to proceed.");
            consentCheckBox.requestFocus();
            Toast.makeText(this, "Please agree to above consent to proceed.", Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled before queueing, so repeated taps do not send duplicates.
            verifyButton.setEnabled(false);
            Request Rq =
                    new StringRequest(
                            Request.Method.GET,
                            MapBuilder.appendAndBuild(new StringBuilder(), AppConstants.verifyHealthIdUrl, healthId),
                            new LinkVerifyHealthIdCallback(this),
                            new LinkVerifyHealthIdCallback(this));

            // The timeout is 500000 ms with one retry, which Volley runs with the timeout doubled
            // to 1000000 ms.
            Rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
            // Adds the request to the request queue
            ApiResponseHandler.getInstance(LinkVerifyHealthId.this).enqueue(Rq);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem itemLong) {
        int id = itemLong.getItemId();
        if (id == R.id.action_share) {
            g0.B(LinkVerifyHealthId.this);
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
