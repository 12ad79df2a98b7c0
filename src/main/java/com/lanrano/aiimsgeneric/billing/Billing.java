/*
 * Screen that lists a patient's bills. onCreate shows the CR number and name from a
 * PatientSession. It then puts one GET for the billing list on the shared ApiResponseHandler
 * queue, keyed by code 27916 and the CR number, with BillingListListener instances as both the
 * reply and the error listener. Next it adds "OPD Bills" and "IPD Bills" tabs, selects the first
 * one, and hands later tab changes to DeskTabListener. The up arrow closes the screen.
 */
package com.lanrano.aiimsgeneric.billing;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.DoctorDesk.DeskTabListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class Billing extends AppCompatActivity {
    public TextView crnoView;
    public TextView nameView;
    public CardView progressCard;
    public TextView tariffnameView;
    public ListView listView;
    public JSONArray bills = new JSONArray();
    public PatientSession session;

    public BillingListAdapter billingListData;

    public final ArrayList billingOPDBeanDataList = new ArrayList<>();
    public final ArrayList billingIPDBeanDataList = new ArrayList<>();

    public CardView noRecordCard;

    public static final int NONE = 0;

    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_billing_list);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException if the activity's theme supplies no action
        // bar, so the theme must provide one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        session = new PatientSession(Billing.this, 7);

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
        tariffnameView = (TextView) findViewById(R.id.tariffname);
        progressCard = (CardView) findViewById(R.id.progressBarCardView);
        listView = (ListView) findViewById(R.id.multiplebillinglist);
        noRecordCard = (CardView) findViewById(R.id.norecordcard);

        crnoView.setText(session.getCrNo());
        nameView.setText(session.getPatientName());
        progressCard.setVisibility(View.GONE);
        progressCard.setVisibility(View.VISIBLE);
        // Example: for CR number 1234 the URL is BILLING_LIST_URL followed by "27916/1234"; it
        // uses the literal 27916, not the extras or HOSP_CODE.
        String url = AppConstants.BILLING_LIST_URL + 27916 + "/" + session.getCrNo();
        // Method 0 is Volley's GET; a BillingListListener bound to this activity is passed both as
        // the response listener and as the error listener.
        StringRequest jsonRequest = new StringRequest(0, url, new BillingListListener(Billing.this), new BillingListListener(Billing.this));
        int socketTimeout = 500000;
        // Initial timeout of 500,000 ms (500 s), at most one retry, backoff multiplier 1.0.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(Billing.this).enqueue(jsonRequest);

        tabLayout = findViewById(R.id.billing_tablayout);

        TabLayout.Tab opdTab = tabLayout.newTab();
        opdTab.setText("OPD Bills");
        tabLayout.addTab(opdTab);

        TabLayout.Tab ipdTab = tabLayout.newTab();
        ipdTab.setText("IPD Bills");
        tabLayout.addTab(ipdTab);

        // Index NONE (0) selects the OPD tab. The listener is attached only afterwards, so this
        // first selection is not reported to DeskTabListener.
        tabLayout.selectTab(tabLayout.getTabAt(NONE), true);

        tabLayout.addOnTabSelectedListener(new DeskTabListener(Billing.this,2));



    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow (android.R.id.home) is handled here: the activity finishes and returns
        // true. Every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }else{
            finish();
            return true;
        }
    }


}
