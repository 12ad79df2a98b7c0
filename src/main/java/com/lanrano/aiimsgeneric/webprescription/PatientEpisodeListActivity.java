/*
 * Shows the session's CR number, posts one request for the patient's visits and fills a list from
 * the reply. The reply string reaches showEpisodes, which rebuilds the activity-owned episodes
 * list and binds a new TariffAdapter over it. A network error hides the progress and hands the
 * error to g0.s, so the progress bar goes away once either callback has run.
 */
package com.lanrano.aiimsgeneric.webprescription;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.PrescriptionRecord;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import kotlin.reflect.g0;

/**
 * The OPD visits of the patient in the session (CR no.); a row downloads and opens that visit's
 * prescription (TariffAdapter mode 3, ItemActionClickListener). The list is asked for with
 * MultiTypeRequest kind 21 (hosp_code, CrNo, seatid).
 */
public class PatientEpisodeListActivity extends AppCompatActivity {
    public PatientSession sessionManager;
    public ProgressBar progressBar;
    public ListView episodeList;
    public TextView noRecordView;
    public TariffAdapter adapter;
    public final ArrayList<PrescriptionRecord> episodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_episode_list);
        sessionManager = new PatientSession(this, 7);
        progressBar = findViewById(R.id.episode_progress);
        episodeList = findViewById(R.id.episode_list);
        noRecordView = findViewById(R.id.no_record_found);
        ((TextView) findViewById(R.id.episode_patient)).setText("CR No: " + sessionManager.getCrNo());
        // Method 1 is Volley's POST. The reply is cast to String, so kind 21 must deliver text.
        Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.PRESCRIPTION_PATIENT_URL,
                response -> showEpisodes((String) response), error -> {
                    progressBar.setVisibility(View.GONE);
                    g0.s(this, error);
                }, 21);
        // The first try waits up to 50 s, with one retry. The 1.0 multiplier grows the timeout by
        // 100%, so the retry may wait 100 s, about 150 s in all.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** pat_details rows, in the order PrescriptionRecord takes them. */
    public void showEpisodes(String response) {
        progressBar.setVisibility(View.GONE);
        episodes.clear();
        try {
            JSONArray rows = new JSONObject(response).getJSONArray("pat_details");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Every field but DECODE uses getString, which throws on a missing key and ends
                // the loop at that row; optString leaves a missing DECODE empty.
                episodes.add(new PrescriptionRecord(row.getString("UNITNAME"), row.getString("VISITNO"), row.getString("HRGNUM_PUK"),
                        row.getString("DEPTCODE"), row.getString("DEPTNAME"), row.getString("EPISODECODE"), row.getString("VISITDATE"),
                        row.getString("PATADDRESS"), row.getString("HOSPITAL_CODE"), row.getString("UNITCODE"), row.getString("PATNAME"),
                        row.optString("DECODE")));
            }
        } catch (Exception e) {
            // On a parse failure, rows read before the bad one are kept and shown; the error is
            // only printed.
            e.printStackTrace();
        }
        // The no-record text shows whenever no row was parsed, including a reply that is not JSON
        // or has no pat_details.
        noRecordView.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new TariffAdapter(3, this, episodes);
        episodeList.setAdapter(adapter);
    }
}
