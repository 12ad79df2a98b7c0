/*
 * Shows the chosen request's patient line and the prescription text passed in by the desk, and
 * lets the doctor save or go back. Save opens a confirmation whose Yes handler is built with this
 * activity. updateRequestStatus posts the completed status for the request id and CR number it is
 * given, and hands the reply and any error to handlers built with this activity. requestItem is
 * set in onCreate and is read by NotificationRequest when it sends.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Preview of a desk prescription before it is saved: the request (extra "patientdetails") and
 * the prescription text (extra "prescription", the JSON the desk built). Save asks first, then
 * posts it (atompaynetzsdk.DialogClickListener kind 5); once saved the request is marked completed
 * (updateRequestStatus) and the patient is notified (sdkinternal.d kind 18).
 */
public class PrescriptionPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public DoctorRequestModel requestItem;
    public PatientSession patientSession;
    public String prescriptionJson = "";
    public View progressLayout;
    public View progressView;
    public Button saveButton;
    public Button backButton;
    public Button acceptButton;
    public Button rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_preview);
        patientSession = new PatientSession(this, 7);
        // The extra must hold a DoctorRequestModel; if it is missing, the header line below throws
        // on requestItem.
        requestItem = (DoctorRequestModel) getIntent().getSerializableExtra("patientdetails");
        // Without the extra the text stays empty, so the preview shows nothing rather than null.
        if (getIntent().getStringExtra("prescription") != null) {
            prescriptionJson = getIntent().getStringExtra("prescription");
        }
        progressLayout = findViewById(R.id.progress_preview);
        progressView = progressLayout;
        saveButton = findViewById(R.id.btn_preview_save);
        backButton = findViewById(R.id.btn_preview_back);
        // acceptButton and rejectButton are the same objects as saveButton and backButton, and
        // progressView is progressLayout, so disabling accept and reject in updateRequestStatus
        // disables Save and Back.
        acceptButton = saveButton;
        rejectButton = backButton;
        ((TextView) findViewById(R.id.tv_preview_patient)).setText(requestItem.getPatientName() + "  " + requestItem.getAgeGender() + "  CR No: " + requestItem.getCrNo());
        ((TextView) findViewById(R.id.tv_preview_prescription)).setText(prescriptionJson);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /** Save asks before posting; Back leaves the preview. */
    @Override
    public void onClick(View view) {
        // Compared by identity, so every other view with this listener, which in practice is Back,
        // closes the preview.
        if (view == saveButton) {
            confirmSave();
        } else {
            finish();
        }
    }

    /** Asks "Do you want to save prescription?"; Yes posts it. */
    public void confirmSave() {
        // A null No listener still closes the dialog and leaves the preview as it was.
        new AlertDialog.Builder(this).setMessage("Do you want to save prescription?")
                .setPositiveButton("Yes", new com.lorrovia.atompaynetzsdk.DialogClickListener(this, 5))
                .setNegativeButton("No", null).show();
    }

    public String buildPrescriptionJson() {
        return prescriptionJson;
    }

    /** Marks the request completed (status 2); the reply notifies the patient. */
    public void updateRequestStatus(final String requestId, final String crNo) {
        // Progress is shown and both buttons are disabled before sending, so a second tap cannot
        // post the status again while the first request is in flight.
        progressView.setVisibility(View.VISIBLE);
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
        // Method 1 is Volley's POST; StringRequest form-encodes the params below.
        final StringRequest request = new StringRequest(1, AppConstants.REQUEST_STATUS_URL,
                new com.google.mlkit.common.sdkinternal.d(this, 18), new com.google.mlkit.vision.common.internal.b(this, 18)) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                params.put("requestID", requestId);
                params.put("crNo", crNo);
                // Status 2 is among the values the request list shows as Completed, while 0 shows
                // as New and 1 as In progress.
                params.put("reqStatus", "2");
                params.put("hospCode", patientSession.getHospCode());
                return params;
            }
        };
        // The first attempt times out after 50 s and one retry is allowed. With multiplier 1.0,
        // Volley adds the current timeout to itself, so the retry waits up to 100 s.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }
}
