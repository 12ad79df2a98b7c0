/*
 * Shows the session patient's booked OPD appointments. onCreate shows the progress view and sends
 * one GET request (Volley method 0) with the patient's CR number appended to the status URL. The
 * success reply goes to a_2 with a new empty list. On failure, the error lambda replaces the
 * progress view with the no-record view and shows a toast. The up arrow, enabled in onCreate, is
 * handled by onOptionsItemSelected, which finishes the activity.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The booked OPD appointments of the session's patient (appointments_list by CR number). The reply
 * is read by a_2 kind 9, which fills the list through AppointmentAdapter.
 */
public class AppointmentStatusActivity extends AppCompatActivity {
    public View progressLayout;
    public View noRecordLayout;
    public ListView appointmentList;
    public PatientSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_status);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressLayout = findViewById(R.id.appointment_status_progress);
        noRecordLayout = findViewById(R.id.appointment_status_no_record);
        appointmentList = findViewById(R.id.appointment_status_list);
        session = new PatientSession(this, 7);
        // Made visible before the request is queued; the error lambda hides it again.
        progressLayout.setVisibility(View.VISIBLE);
        Request request = new StringRequest(0, AppConstants.STATUS_BY_CODE_URL + session.getCrNo(),
                new com.google.mlkit.common.internal.model.a_2(this, new ArrayList(), 9), error -> {
                    // All three visibilities are set on failure, so the screen never stays on the
                    // spinner and no stale list remains.
                    progressLayout.setVisibility(View.GONE);
                    noRecordLayout.setVisibility(View.VISIBLE);
                    appointmentList.setVisibility(View.GONE);
                    Toast.makeText(this, "Unable to connect server please try again later.", Toast.LENGTH_SHORT).show();
                });
        // Volley waits 50000 ms per attempt and allows one retry; with backoff multiplier 1.0 the
        // retry also waits 50000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
