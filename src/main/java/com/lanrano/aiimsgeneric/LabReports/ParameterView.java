/*
 * Shows the parameters of one lab report. It reads a LabReportItem from the "reportListDetails"
 * extra and shows its test name. It then sends a GET to the parameters URL, built from the
 * session's CR number and a fixed hosCode. An empty list and the activity are handed to the
 * response callback, and the error callback gets the activity. The share item in the toolbar menu
 * passes the activity to g0.B.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.ServiceUrls;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

import kotlin.reflect.g0;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ParameterView extends AppCompatActivity {
    public TextView testNameView;
    public LinearLayout progressLayout;
    public ListView parametersList;
    public ReportRowAdapter itemHolder;

    public LabReportItem reportDetails;
    public PatientSession helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parametersview);
        setSupportActionBar(
                findViewById(R.id.patient_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Built before the URL below, which reads the patient's CR number from this session.
        helper = new PatientSession(this, 7);

        Intent intent = new Intent();
        // If the extra is missing this is null, and reading testName below throws.
        reportDetails = (LabReportItem) getIntent().getSerializableExtra("reportListDetails");

        GeometricProgressView pb = findViewById(R.id.progress_view);
        // The progress view starts hidden.
        pb.setVisibility(View.GONE);

        testNameView = findViewById(R.id.testname);
        parametersList = findViewById(R.id.parameterslist);
        progressLayout = findViewById(R.id.pb);

        testNameView.setText(reportDetails.testName);

        // Empty list handed to the response callback; this method does not read it after the
        // request is sent.
        final ArrayList<ReportListParamsDetails> parameters = new ArrayList<>();

        // The URL is the parameters base, then the CR number, then a hosCode fixed in code.
        String fetchParams = ServiceUrls.PARAMETERS_URL + helper.getCrNo() + "&hosCode=27916";
        StringRequest request = new StringRequest(Request.Method.GET,
                fetchParams,
                new com.google.mlkit.common.internal.model.a_2(this, parameters, 6),
                new com.google.mlkit.common.model.d(this, 22));
        // Set the timeout in milliseconds
        int socketTimeout = 50000; // 50 seconds
        // With Volley's backoff the retry timeout grows by timeout × 1.0, so 50 s then 100 s,
        // roughly 150 s worst case before the error callback runs.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f); // 1 retry attempt
        request.setRetryPolicy(retryPolicy);
        // The request runs asynchronously, so onCreate returns before any response arrives.
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up arrow closes the screen; the share item is consumed after handing off to g0.B.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        else if (id == R.id.action_share) {
            g0.B(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
