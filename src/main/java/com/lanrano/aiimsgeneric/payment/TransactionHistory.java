/*
 * Lists the payments made under the patient's mobile number and downloads the statement of the one
 * that is tapped. onCreate builds the views and sends a GET request for the passbook.
 * showTransactions fills two parallel lists from the reply: one holds the transaction numbers and
 * the other the display rows. A tap uses the list position to find the transaction number and
 * passes it to download, which sends a second request whose reply goes to a separate handler.
 */
package com.lanrano.aiimsgeneric.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My transactions (home card): the payments of the patient's mobile number. Tapping one downloads
 * its statement, which androidx.transition.h kind 7 saves under "Mytransactions" and opens.
 */
public class TransactionHistory extends AppCompatActivity {
    public PatientSession session;
    public ProgressBar progressBar;
    public ListView listView;
    public CardView noRecordCard;
    /**
     * This list runs parallel to rows, and index i of each list belongs to the same transaction.
     * The click listener depends on this alignment.
     */
    public final ArrayList<String> transactionNos = new ArrayList<>();
    public final ArrayList<String> rows = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        session = new PatientSession(this, 7);
        ((TextView) findViewById(R.id.cr)).setText(session.getCrNo());
        ((TextView) findViewById(R.id.name)).setText(session.getPatientName());
        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.passbooklistview);
        noRecordCard = findViewById(R.id.norecordcard);
        // This lookup is valid because the adapter shows rows, and rows and transactionNos are
        // appended in step for every item.
        listView.setOnItemClickListener((parent, view, position, id) -> download(transactionNos.get(position)));

        // Method 0 is a GET. The URL is passbookUrl, then the hospital code 27916 and a slash,
        // then the mobile number. On an error, the spinner is hidden and the no-record card is
        // shown.
        StringRequest request = new StringRequest(0, AppConstants.passbookUrl + "27916/" + session.getMobileNo(), this::showTransactions, error -> {
            progressBar.setVisibility(View.GONE);
            noRecordCard.setVisibility(View.VISIBLE);
            g0.s(this, error);
        });
        // The timeout is 500000 ms, with one retry and a backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** The passbook reply: {"Status", "Pat_details":[{TRANSACTION_NO, TRANSACTION_DATE "d#t", TARIFF_NAME, DEPOSIT}]}. */
    public final void showTransactions(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject(response);
            // Status is compared with "1" without regard to case. Any other status leaves both
            // lists empty, so the no-record card is shown.
            if (json.getString("Status").equalsIgnoreCase("1")) {
                JSONArray details = json.getJSONArray("Pat_details");
                for (int i = 0; i < details.length(); i++) {
                    JSONObject item = details.getJSONObject(i);
                    // A missing field becomes "NA". For example, "d#t", tariff X, deposit 100 and
                    // number T1 produce the row "d t", "X" and "Rs 100   T1" on three lines.
                    transactionNos.add(item.optString("TRANSACTION_NO", "NA"));
                    rows.add(item.optString("TRANSACTION_DATE", "NA").replace('#', ' ') + "\n" + item.optString("TARIFF_NAME", "NA")
                            + "\nRs " + item.optString("DEPOSIT", "NA") + "   " + item.optString("TRANSACTION_NO", "NA"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is set even after a failure, so the list always reflects whatever rows were
        // collected.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The lists are never cleared here; each onCreate triggers only one reply.
        noRecordCard.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void download(String transactionNo) {
        progressBar.setVisibility(View.VISIBLE);
        // The transaction number, the hospital code 27916 and the CR number are put into the URL.
        // The reply is passed to the onResponse of an h instance built with this activity, the
        // progress bar, the number and kind 7.
        StringRequest request = new StringRequest(0, AppConstants.TRANSACTION_PDF_URL + transactionNo + "&hospcode=27916&crNo=" + session.getCrNo(),
                new androidx.transition.h(this, progressBar, transactionNo, 7)::onResponse, error -> {
            progressBar.setVisibility(View.GONE);
            g0.s(this, error);
        });
        // The statement request uses a shorter 50000 ms timeout, with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation simply finishes this activity.
        finish();
        return true;
    }
}
