/*
 * Shows a patient's wallet passbook. onCreate reads the hospital code and wallet account number
 * from the launching Intent, shows the CR number and name stored in PatientSession, and sends one
 * GET request built from them. PassbookResponseHandler handles both the reply and any failure: it
 * fills transactions and transactionList and attaches the list adapter to passbookList. The
 * progress view stays up until a response arrives.
 */
package com.lanrano.aiimsgeneric.patientWallet;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.Objects;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

public class PWPassbook extends AppCompatActivity {
    public PatientSession patientSession;
    public TextView crNoView;
    public TextView nameView;
    public GeometricProgressView progressView;
    /**
     * Both come from the Intent extras "hospcode" and "patwalletaccno", which
     * PassbookClickListener sets.
     */
    public String hospCode;
    public String patWalletAccNo;
    public ListView passbookList;
    public PWPassbook() {
    }
    /**
     * Fixed path segment placed between the hospital code and the account number in the passbook
     * URL.
     */
    public final String walletType = "4";
    public JSONArray transactions = new JSONArray();
    /**
     * Filled by PassbookResponseHandler with one PassbookTransaction per entry in transactions.
     */
    public final ArrayList transactionList = new ArrayList();
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patwallet_passbook);

        final Toolbar toolbar = findViewById(R.id.patient_toolbar);

        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Instantiate patient session object
        patientSession = new PatientSession(this, 7);

        // Get patient details from bundle (previous activity)
        final Bundle b = getIntent().getExtras();

        if(b!=null) {
            final String crNo = b.getString("crno");

            hospCode = b.getString("hospcode");

            final String mobileNo = b.getString("mobileno");
            patWalletAccNo = b.getString("patwalletaccno");
        }

        crNoView = findViewById(R.id.cr);
        nameView = findViewById(R.id.name);
        progressView = findViewById(R.id.progress_view);


        // Shown from the stored session, not from the Intent extras.
        crNoView.setText(patientSession.getCrNo());
        nameView.setText(patientSession.getPatientName());

        passbookList = findViewById(R.id.passbooklistview);

        // The URL path is hospCode, walletType and the account number joined by slashes; "H1" and
        // "A9" give PATIENT_WALLET_URL + "H1/4/A9". Method 0 is a Volley GET.
        final String encoded1 = hospCode;
        final String encoded2 = patWalletAccNo;


        // Hitting the pass book URL
        final StringRequest stringRequest = new StringRequest(0,
                AppConstants.PATIENT_WALLET_URL + encoded1 + "/" + walletType + "/" + encoded2,
                new PassbookResponseHandler(this), new PassbookResponseHandler(this));

        // Request timeout and retry policy
        final DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1.0f);
        // Volley's DefaultRetryPolicy here means a 500000 ms timeout, one retry and a backoff
        // multiplier of 1.0, so the screen can wait through two long attempts.
        stringRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(this).enqueue(stringRequest);

    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Up only closes this screen, returning to the activity beneath it.
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go back
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
