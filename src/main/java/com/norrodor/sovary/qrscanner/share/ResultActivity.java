/*
 * Shares a scanned counter's ABHA profile in two requests. onCreate binds the views and at once
 * posts the HIP_ID to the hospital endpoint, with b (17) taking the reply and d (16) the errors,
 * both given this activity. The share button then builds a body from the intent extras and the
 * jass token, shows the progress dialog and posts it. vision b (16) handles success, and a failure
 * dismisses the dialog and shows a toast. Both requests share the same retry policy and the
 * ResponseCallback queue.
 */
package com.norrodor.sovary.qrscanner.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsnagpur.R;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares the ABHA profile with the hospital counter whose QR code was scanned (extras HIP_ID,
 * COUNTER_ID, ABHA_PROFILE, ADDRESS_DETAILS, CR_NO, jass = the session token). The hospital's name
 * is fetched first (sdkinternal.b kind 17, errors sdkinternal.d kind 16); the consent button
 * shares the profile and the token number it gets opens ResponseScreenActivity
 * (vision.common.internal.b kind 16).
 */
public class ResultActivity extends AppCompatActivity {
    /**
     * These views are public, so the handlers constructed with this activity can update them.
     */
    public TextView resultTextOne, consentView;
    public LinearLayout profileProgressLayout, hospitalLayout;
    public ProgressBar loaderContainer;
    public ProgressDialog progressDialog;
    public Button shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resultTextOne = findViewById(R.id.resultTextOne);
        consentView = findViewById(R.id.consentView);
        profileProgressLayout = findViewById(R.id.profileprogressbar);
        hospitalLayout = findViewById(R.id.hospitalLayout);
        loaderContainer = findViewById(R.id.loaderContainer);
        shareButton = findViewById(R.id.materialShare);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The token is read once and captured by the share lambda. If the extra is missing, token
        // is left out of the body, because JSONObject.put with a null value removes the key.
        String token = getIntent().getStringExtra("jass");

        JSONObject hospital = new JSONObject();
        try {
            // With no HIP_ID extra, the body sent is just {}.
            hospital.put("hipId", getIntent().getStringExtra("HIP_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The hospital lookup starts before the share button is wired, so it runs on every
        // creation, including after rotation.
        Request hospitalRequest = new ApiRequest(this, "https://health-gateway.example/hip/phr/share/hospital",
                new com.google.mlkit.common.sdkinternal.b(this, 17), new com.google.mlkit.common.sdkinternal.d(this, 16), hospital, -1);
        hospitalRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(this).enqueueRequest(hospitalRequest);

        // The extras are read again on each tap, so every share uses the intent's values at that
        // moment.
        shareButton.setOnClickListener(v -> {
            // getSerializableExtra returns null when the extra is absent, and the null checks
            // below then skip that part of the body.
            AbhaProfile abhaProfile = (AbhaProfile) getIntent().getSerializableExtra("ABHA_PROFILE");
            AddressDetails addressDetails = (AddressDetails) getIntent().getSerializableExtra("ADDRESS_DETAILS");
            JSONObject body = new JSONObject();
            try {
                body.put("token", token);
                body.put("hipId", getIntent().getStringExtra("HIP_ID"));
                body.put("counterId", getIntent().getStringExtra("COUNTER_ID"));
                body.put("crNo", getIntent().getStringExtra("CR_NO"));
                // Without a profile, the body holds only token, hipId, counterId and crNo; any of
                // these whose extra is null is dropped too.
                if (abhaProfile != null) {
                    body.put("abhaAddress", abhaProfile.abhaAddress);
                    body.put("abhaNumber", abhaProfile.abhaNumber);
                    body.put("name", abhaProfile.getFullName());
                }
                if (addressDetails != null) {
                    body.put("address", addressDetails.address);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressDialog.show();
            Request request = new ApiRequest(this, "https://health-gateway.example/hip/phr/share/profile",
                    new com.google.mlkit.vision.common.internal.b(this, 16), error -> {
                progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(this, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
            }, body, -1);
            // The first try gets 10 s and one retry gets 20 s, as for the hospital lookup.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up simply finishes this screen and returns to whatever started it.
        finish();
        return true;
    }
}
