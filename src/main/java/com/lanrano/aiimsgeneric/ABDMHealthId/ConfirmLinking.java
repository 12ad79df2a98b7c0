/*
 * onCreate builds a read-only summary from the extras. The button method disables itself, builds a
 * GET from the same extras and enqueues it. The reply leads to a success dialog or a failure
 * dialog, both uncancellable, while a network error shows a third dialog. Every dialog's OK is
 * handled by a listener that receives this activity.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Shows the Health ID's details (extras name, healthid, yob, gender, mobileno, address, state,
 * district, crno, actionflag) and links the Health ID with the CR number. Success keeps the
 * Health ID in the session and returns to login (MultiActionClickListener kind 0); a failure
 * returns to login (GoToLoginClickListener).
 */
public class ConfirmLinking extends AppCompatActivity {

    public PatientSession session;
    public String healthId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdm_confirm_linking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = new PatientSession(this, 7);
        // Kept in a field because the button method puts it first in the URL and passes it to the
        // success listener.
        healthId = getIntent().getStringExtra("healthid");
        ((TextView) findViewById(R.id.confirm_details)).setText("Name: " + getIntent().getStringExtra("name")
                + "\nHealth ID: " + healthId
                + "\nDate/Year of birth: " + getIntent().getStringExtra("yob")
                + "\nGender: " + getIntent().getStringExtra("gender")
                + "\nMobile number: " + getIntent().getStringExtra("mobileno")
                + "\nAddress: " + getIntent().getStringExtra("address")
                + "\nState: " + getIntent().getStringExtra("state")
                + "\nDistrict: " + getIntent().getStringExtra("district")
                + "\nCR number: " + getIntent().getStringExtra("crno"));
    }

    public void btn_ConfirmLinking(View view) {
        // The tapped view stays disabled; every outcome ends in a dialog.
        view.setEnabled(false);
        // The Health ID is the value right after the constant, so confirmLinkingUrl must end at
        // that parameter's '='.
        StringBuilder url = new StringBuilder(AppConstants.confirmLinkingUrl).append(encode(healthId));
        for (String key : new String[] {"mobileno", "name", "yob", "gender", "address", "state", "district", "crno", "actionflag"}) {
            // Each extra becomes &key=value, with mobileno renamed to mobileNo. A missing extra is
            // sent empty, and an ID like "ab cd@x" encodes to "ab+cd%40x".
            url.append('&').append("mobileno".equals(key) ? "mobileNo" : key).append('=').append(encode(getIntent().getStringExtra(key)));
        }
        Request request = new StringRequest(Request.Method.GET, url.toString(), response -> {
            boolean linked = false;
            try {
                JSONObject reply = new JSONObject(response);
                // Both checks must pass: status_code "1" at the top level and result "1" inside
                // message, which is itself a JSON string that is parsed again.
                linked = "1".equals(reply.getString("status_code")) && "1".equals(new JSONObject(reply.getString("message")).getString("result"));
            } catch (Exception e) {
                // Any parse failure or missing key leaves linked false, so the failure dialog
                // shows.
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            if (linked) {
                builder.setMessage("Health ID is successfully linked with Your CR Number");
                builder.setPositiveButton("OK", new MultiActionClickListener(0, this, healthId));
            } else {
                builder.setMessage("Unable to link Health ID with Your CR Number. Please try again later.");
                builder.setPositiveButton("OK", new GoToLoginClickListener(this, 1));
            }
            builder.create().show();
        }, error -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Something went wrong. Please try again later.");
            // This dialog stays cancellable, unlike the two reply dialogs.
            builder.setPositiveButton("OK", new GoToLoginClickListener(this, 2));
            builder.create().show();
        });
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty string before encoding, so the query always carries
            // the key.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            return value;
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
