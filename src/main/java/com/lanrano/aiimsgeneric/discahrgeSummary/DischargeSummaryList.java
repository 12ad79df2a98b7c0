/*
 * Shows the logged-in patient's CR number and name from PatientSession and loads that hospital's
 * encounter list into a list view of discharge records. onCreate finds the views, fills the header
 * and then calls getData. getData queues a GET whose result DischargeSummaryCallback parses into
 * dischargeRecords and the shared progress, list and no-record views.
 */
package com.lanrano.aiimsgeneric.discahrgeSummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class DischargeSummaryList extends AppCompatActivity {

    public CardView progressCard;

    public static final int DEFAULT_VALUE = 0;

    public CardView noRecordCard;

    public TextView crNoView;
    public TextView nameView;
    public ListView dischargeListView;
    public PatientSession session;

    /**
     * Only DischargeSummaryCallback fills this list, and nothing here clears it, so a repeated
     * response would append to it.
     */
    public final ArrayList<DischargeRecord> dischargeRecords = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back starts the login main screen as a new activity and finishes this one, unlike the up
        // button, which only finishes.
        startActivity(new Intent(this, LoginMainScreenActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dischargesummarylist);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        session = new PatientSession(this, 7);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String crno = extras.getString("crno");
            String hospcode = extras.getString("hospcode");
            String mobileno = extras.getString("mobileno");
        }
        crNoView = findViewById(R.id.cr);
        nameView = findViewById(R.id.name);
        progressCard = findViewById(R.id.progressBarCardView);
        crNoView.setText(session.getCrNo());
        nameView.setText(session.getPatientName());
        noRecordCard = findViewById(R.id.norecordcard);
        dischargeListView = findViewById(R.id.dslistview);

        // getData is called last because its callback writes to progressCard, noRecordCard and
        // dischargeListView, which must already be assigned.
        getData();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        String baseUrl = AppConstants.ENCOUNTER_LIST_URL;
        String hospitalCode = session.getHospCode();
        // The hospital code is appended directly to the base URL, with no separator added here.
        final String url = baseUrl + hospitalCode;

        // method 0 is GET
        StringRequest request = new StringRequest(0, url,
                new DischargeSummaryCallback(this),
                new DischargeSummaryCallback(this)
        );
        // This sets a 500000 ms (500 s) timeout with one retry; the 1.0 backoff multiplier adds
        // the current timeout again, so the retry waits up to 1000 s.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }
}
