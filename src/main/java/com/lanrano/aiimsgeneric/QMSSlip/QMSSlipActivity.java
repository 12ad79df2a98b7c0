/*
 * Fetches the patient's queue slips with one GET request keyed by the session's CR number and
 * lists them in a RecyclerView, with a text in its place when there are none. onCreate binds
 * progressView, emptyText and recyclerView before it sends the request, because the reply path
 * ends in showSlips, which reads those fields. The request object is sent once per onCreate, and
 * nothing here cancels it when the screen closes.
 */
package com.lanrano.aiimsgeneric.QMSSlip;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.QMSSlip.model.QmsSlipItem;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The patient's queue (QMS) slips of today's open episodes. The reply (ApiResponseHandler mode 8)
 * hands the slips to showSlips; an error (sdkinternal.d kind 23) hides the spinner.
 */
public class QMSSlipActivity extends AppCompatActivity {
    public View progressView;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public QmsSlipAdapter adapter;

    /**
     * Builds a new adapter on every call, and QmsSlipAdapter copies the list it is given, so a
     * later call replaces all rows. The empty text is shown only when the list has no slips.
     */
    public static void showSlips(QMSSlipActivity activity, ArrayList<QmsSlipItem> slips) {
        activity.adapter = new QmsSlipAdapter(slips);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.emptyText.setVisibility(slips.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qms_slip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressView = findViewById(R.id.progress_qms);
        emptyText = findViewById(R.id.tv_qms_empty);
        recyclerView = findViewById(R.id.rv_qms_slips);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final PatientSession session = new PatientSession(this, 7);
        progressView.setVisibility(View.VISIBLE);
        // Method 0 is Volley's GET. The URL is QMS_SLIP_URL followed directly by the CR number and
        // then the fixed hospCode parameter, so QMS_SLIP_URL must end just where the CR number
        // value begins.
        final StringRequest request = new StringRequest(0, AppConstants.QMS_SLIP_URL + session.getCrNo() + "&hospCode=27916",
                new ApiResponseHandler(this, new ArrayList<QmsSlipItem>(), 8), new com.google.mlkit.common.sdkinternal.d(this, 23));
        // A 50 000 ms timeout with one retry; the backoff multiplier of 1.0 adds another 50 000 ms
        // to the timeout for that retry, so it waits up to 100 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        // Only queued here; the listeners run after onCreate has returned, which is why the
        // spinner was made visible first.
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
