/*
 * Shows status records for the user, with Teleconsultation and Appointment tabs, a facility
 * spinner and pull-to-refresh. The two static fetch methods select the first tab, put the screen
 * into its loading state and enqueue a Volley request to the status endpoint. Each request gets a
 * new result list and a StatusActivityListener whose mode tells its errors apart.
 * fetchStatusByCode does the same for one code without touching the tabs. The spinner is filled
 * from the consultation list kept in PatientSession. The tab row is hidden when the launching
 * intent's feature ids contain CS or AS.
 */
package com.lanrano.aiimsgeneric;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;
import androidx.appcompat.widget.e2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrano.aiimsgeneric.DoctorDesk.DeskTabListener;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class StatusActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public ListView listView;
    public LinearLayout noRecordLayout;
    public Spinner facilitySpinner;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PatientSession userPrefs;
    /**
     * Feature ids from the launching intent; stays null when the extra is absent.
     */
    public ArrayList featureIds;
    public TabLayout tabLayout;

    /**
     * Appends mode to the status URL with userId fixed at 0; errors go to StatusActivityListener
     * mode 3.
     */
    public static void fetchRequests(StatusActivity mViewModel, String mode) {
        com.google.android.material.tabs.TabLayout.Tab firstTab = mViewModel.tabLayout.getTabAt(0);
        // getTabAt gives null for a missing index, and requireNonNull turns that into an immediate
        // NullPointerException before any request is made.
        Objects.requireNonNull(firstTab);
        firstTab.select();
        mViewModel.showLoading();
        ArrayList requestList = new ArrayList();
        com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(0, AppConstants.STATUS_URL + mode + "&userId=0", new com.google.mlkit.common.internal.model.a_2(mViewModel, requestList, 8), new StatusActivityListener(mViewModel, 3));
        // A 50 second timeout and one retry; because the multiplier is 1.0, Volley grows the
        // retry's timeout to 100 seconds.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(mViewModel).enqueue(request);
    }

    /**
     * Sends the same request as fetchRequests, but the response callback also gets appId and a
     * second empty list, and errors go to StatusActivityListener mode 2.
     */
    public static void fetchRequestsFiltered(StatusActivity mViewModel, String mode, String appId) {
        com.google.android.material.tabs.TabLayout.Tab firstTab = mViewModel.tabLayout.getTabAt(0);
        Objects.requireNonNull(firstTab);
        firstTab.select();
        mViewModel.showLoading();
        ArrayList requestList = new ArrayList();
        ArrayList newList = new ArrayList();
        com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(0, AppConstants.STATUS_URL + mode + "&userId=0", new com.google.firebase.messaging.s(mViewModel, appId, newList, requestList, 8), new StatusActivityListener(mViewModel, 2));
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(mViewModel).enqueue(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TabLayout tabLayout2 = findViewById(R.id.tab_layout);
        this.tabLayout = tabLayout2;
        com.google.android.material.tabs.TabLayout.Tab teleconsultation = tabLayout2.newTab();
        teleconsultation.setText("Teleconsultation");
        this.tabLayout.addTab(teleconsultation);
        TabLayout tabLayout22 = this.tabLayout;
        com.google.android.material.tabs.TabLayout.Tab appointment = tabLayout22.newTab();
        appointment.setText("Appointment");
        tabLayout22.addTab(appointment);
        Intent question = getIntent();
        if (question != null) {
            // The key must match the sender's extra name exactly; a missing extra leaves
            // featureIds null and both tabs visible.
            ArrayList arrayList = (ArrayList) question.getSerializableExtra("fetaureIdArrayList");
            this.featureIds = arrayList;
            // Either CS or AS hides the tab row; the null check is repeated because the else
            // branch also runs when arrayList is null.
            if (arrayList != null && arrayList.contains("CS")) {
                this.tabLayout.setVisibility(View.GONE);
            } else if (this.featureIds != null && this.featureIds.contains("AS")) {
                this.tabLayout.setVisibility(View.GONE);
            }
        }
        this.facilitySpinner = findViewById(R.id.for_spinner);
        this.swipeRefreshLayout = findViewById(R.id.swiperefresh);
        this.listView = findViewById(R.id.lv_upcoming_request_list);
        this.noRecordLayout = findViewById(R.id.ll_no_record_found);
        this.userPrefs = new PatientSession(this, 7);
        if (((SharedPreferences) this.userPrefs.target).getString("userId", "") != null) {
            ((SharedPreferences) this.userPrefs.target).getString("userId", "");
        }
        this.facilitySpinner.setOnItemSelectedListener(new a2(this, 6));
        this.listView.setOnScrollListener(new e2(this, 2));
        // Pull-to-refresh is handled by StatusActivityListener mode 0.
        this.swipeRefreshLayout.setOnRefreshListener(new StatusActivityListener(this, 0));
        this.tabLayout.addOnTabSelectedListener(new DeskTabListener(this, 1));
        populateFacilitySpinner();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this fixed id closes the screen; every other item goes to the default
        // handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Appends the code to the status-by-code URL, with the same 50 second timeout and single
     * retry; errors go to StatusActivityListener mode 1.
     */
    public final void fetchStatusByCode(String code) {
        showLoading();
        ArrayList requestList = new ArrayList();
        com.android.volley.Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 0, AppConstants.STATUS_BY_CODE_URL + code, new com.norrodor.sovary.qrscanner.util.ResponseCallback(this, requestList, 9), new StatusActivityListener(this, 1), 12);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    public final void populateFacilitySpinner() {
        Consultation consultation;
        new com.google.gson.Gson();
        ArrayList<Consultation> forList = App.parseConsultationList(this.userPrefs.getCrList());
        // A null list leaves the spinner without an adapter.
        if (forList != null) {
            Consultation selected = null;
            // Compares each entry's toString with the stored selection. A non-matching entry keeps
            // the earlier match, so the last matching entry wins: with entries A, B, A and A
            // stored, the third entry is chosen.
            for (int i = 0; i < forList.size(); i++) {
                if (this.userPrefs.getSelectedConsultation() != null && this.userPrefs.getSelectedConsultation().toString().equals(forList.get(i).toString())) {
                    consultation = forList.get(i);
                } else {
                    consultation = selected;
                }
                selected = consultation;
            }
            ArrayAdapter<Consultation> dataAdapter = new ArrayAdapter<>(this, R.layout.for_layout, forList);
            this.facilitySpinner.setAdapter(dataAdapter);
            // Restores the selection only when a consultation is stored and matched an entry;
            // getPosition finds that entry in the adapter.
            if (!(this.userPrefs.getSelectedConsultation() == null || selected == null)) {
                this.facilitySpinner.setSelection(dataAdapter.getPosition(selected));
            }
        }
    }

    /**
     * showList, showEmptyState and showLoading are the screen's three view states: the list is
     * shown, the empty-state panel is shown, or both are hidden while the refresh indicator runs.
     */
    public final void showList() {
        this.swipeRefreshLayout.setRefreshing(false);
        this.listView.setVisibility(View.VISIBLE);
        this.noRecordLayout.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        this.swipeRefreshLayout.setRefreshing(false);
        this.listView.setVisibility(View.GONE);
        this.noRecordLayout.setVisibility(View.VISIBLE);
    }

    public final void showLoading() {
        this.swipeRefreshLayout.setRefreshing(true);
        this.listView.setVisibility(View.GONE);
        this.noRecordLayout.setVisibility(View.GONE);
    }
}
