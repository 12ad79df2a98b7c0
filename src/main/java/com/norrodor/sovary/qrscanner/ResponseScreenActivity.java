/*
 * Reads the intent's extras once, picks one of three messages for the text view, and wires OK to
 * return to ProfileActivity. QR_TOKEN takes precedence over status and linkWithAbha, and status
 * decides between the success and failure wording. Nothing is kept beyond the two view fields.
 */
package com.norrodor.sovary.qrscanner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;
import com.norrodor.sovary.qrscanner.profile.ProfileActivity;

/**
 * The result of linking (linkWithAbha true) or delinking an ABHA number to the ABHA address
 * (extras abhaNumber, abhaAddress, status), or the token number the hospital gave when the
 * profile was shared (QR_TOKEN, QR_STATUS). OK returns to the profile, which reloads.
 */
public class ResponseScreenActivity extends AppCompatActivity {
    public TextView resultTextView;
    public Button okButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response_screen);
        resultTextView = findViewById(R.id.resultTextView1);
        okButton = findViewById(R.id.materialSuccess);
        // Missing boolean extras read as false, so an intent without status shows the failure
        // text, and one without linkWithAbha gets the delink wording.
        boolean link = getIntent().getBooleanExtra("linkWithAbha", false);
        boolean status = getIntent().getBooleanExtra("status", false);
        String abhaNumber = getIntent().getStringExtra("abhaNumber");
        String abhaAddress = getIntent().getStringExtra("abhaAddress");
        String qrToken = getIntent().getStringExtra("QR_TOKEN");
        if (qrToken != null) {
            // The profile was shared with a hospital counter: its token number.
            resultTextView.setText("Your token number is " + qrToken + " (" + getIntent().getStringExtra("QR_STATUS") + ")");
        } else if (status) {
            resultTextView.setText(link ? "ABHA number " + abhaNumber + " is linked with " + abhaAddress
                    : "ABHA number " + abhaNumber + " is delinked from " + abhaAddress);
        } else {
            resultTextView.setText(link ? "Unable to link the ABHA number. Please try again later."
                    : "Unable to delink the ABHA number. Please try again later.");
        }
        okButton.setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP reuses a ProfileActivity already in the task, finishing
            // the screens above it and delivering this intent to its onNewIntent. When there is
            // none, a new instance starts.
            startActivity(new Intent(this, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }
}
