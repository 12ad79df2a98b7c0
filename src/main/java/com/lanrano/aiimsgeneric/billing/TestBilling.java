/*
 * Bill-list screen that shows the patient's CR number and name from a PatientSession. It requests
 * the billing list for code 27916 and that CR number. BillingResponseHandler instances act as both
 * the reply and the error listener. The screen also installs its own toolbar as the action bar,
 * inflates the patient toolbar menu and closes on the up arrow.
 */
package com.lanrano.aiimsgeneric.billing;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

public class TestBilling extends AppCompatActivity {

    public TextView crnoView;
    public TextView nameView;
    public CardView noRecordCard;
    public TextView tariffnameView;
   public ListView listView;
    public JSONArray bills = new JSONArray();
    public PatientSession session;
    public final ArrayList billing = new ArrayList();
    public GeometricProgressView progressView;
    public static final int NONE = 0;


    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_test_billing);
        // The toolbar must be installed before getSupportActionBar, so that the calls below set up
        // this toolbar's bar; without a bar, requireNonNull throws.
        setSupportActionBar(findViewById(R.id.patient_toolbar));
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        session = new PatientSession(TestBilling.this, 7);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String crno = extras.getString("crno");
            String hospcode = extras.getString("hospcode");
            String mobileno = extras.getString("mobileno");
        }
        else
        {
            String crno = session.getCrNo();
            Integer hospcode = AppConstants.HOSP_CODE;
            String mobileno = session.getMobileNo();
        }

        crnoView = (TextView) findViewById(R.id.cr);
        nameView = (TextView) findViewById(R.id.name);
        tariffnameView=(TextView)findViewById(R.id.tariffname);
        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        listView=(ListView) findViewById(R.id.testbillinglistview);
        noRecordCard = (CardView) findViewById(R.id.norecordcard);

        crnoView.setText(session.getCrNo());
        nameView.setText(session.getPatientName());
        // Example: for CR number 1234 the URL is BILLING_LIST_URL followed by "27916/1234"; the
        // code is the literal 27916.
        String url = AppConstants.BILLING_LIST_URL+27916 + "/"+session.getCrNo();
        // Method 0 is Volley's GET; one BillingResponseHandler is the success listener and a
        // second one is the error listener.
        StringRequest jsonRequest = new StringRequest(0, url, new BillingResponseHandler(TestBilling.this), new BillingResponseHandler(TestBilling.this));
        int socketTimeout = 500000;
        // Initial timeout of 500,000 ms (500 s), at most one retry, backoff multiplier 1.0.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(TestBilling.this).enqueue(jsonRequest);

    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true makes the inflated patient toolbar menu visible.
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes the screen and returns true; every other menu item is passed
        // to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }else{
            finish();
            return true;
        }
    }

}
