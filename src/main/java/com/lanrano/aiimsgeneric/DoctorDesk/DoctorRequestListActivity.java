/*
 * Lists the doctor's requests. fetchRequests builds a GET from the hospital and employee codes in
 * PatientSession and hands todayList to an ApiResponseHandler in mode 6. The reply is handled
 * there. Tab changes then rebuild the adapter, from todayList for position 0 or from a copy of
 * requestList otherwise. The home arrow closes the screen.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;
import com.lanrano.aiimsgeneric.DoctorDesk.adapter.DoctorDeskAdapter;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The doctor's tele-consultation requests. The reply (ApiResponseHandler mode 6) keeps every
 * request in requestList and shows today's open ones (status 0 or 1); the "All" tab shows every
 * request. A tap on a request opens the desk (DeskActivity) for it; pull to refresh reloads.
 */
public class DoctorRequestListActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public String responseJson;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * swipeRefresh and swipeRefreshLayout point to the same view after onCreate.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Every request of the last reload; cleared in place at each reload, so holders of this
     * reference see it empty.
     */
    public ArrayList<DoctorRequestModel> requestList = new ArrayList<>();
    /**
     * Replaced by a new list at each reload rather than cleared, so the handler of an older
     * request keeps writing to its own old list, not the one passed to the newest handler.
     */
    public ArrayList<DoctorRequestModel> todayList = new ArrayList<>();
    public TextView recordCountText;
    /**
     * Null until set outside the methods shown; onTabSelected does nothing while it is null.
     */
    public DoctorDeskAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingView;
    public View contentView;
    public View errorView;
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_request_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_requests);
        swipeRefresh = swipeRefreshLayout;
        recordCountText = findViewById(R.id.tv_record_count);
        recyclerView = findViewById(R.id.rv_requests);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingView = findViewById(R.id.loading_requests);
        contentView = findViewById(R.id.content_requests);
        errorView = findViewById(R.id.error_requests);
        tabLayout = findViewById(R.id.tab_requests);
        tabLayout.addTab(tabLayout.newTab().setText("Today"));
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        // Registered after both tabs exist, so adding them does not fire onTabSelected here.
        tabLayout.addOnTabSelectedListener(this);
        swipeRefreshLayout.setOnRefreshListener(new com.google.mlkit.common.model.d(this, 0));
        // Initial load; tab switches are ignored until adapter is non-null.
        fetchRequests();
    }

    /** Loads the requests of the doctor's hospital again. */
    public void fetchRequests() {
        // The session supplies the hospital and employee codes that go into the query string.
        final PatientSession session = new PatientSession(this, 7);
        requestList.clear();
        todayList = new ArrayList<>();
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Method 0 is Volley's GET; the URL constant is followed directly by the hospital code,
        // then &consultantId= and the employee code, so codes 101 and 55 end the URL in
        // "101&consultantId=55".
        final StringRequest request = new StringRequest(0, AppConstants.DOCTOR_REQUEST_LIST_URL + session.getHospCode() + "&consultantId=" + session.getEmployeeCode(),
                new ApiResponseHandler(this, todayList, 6), new com.google.mlkit.common.sdkinternal.b(this, 19));
        // A 50000 ms timeout and one retry, whose timeout the 1.0 multiplier grows to 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (adapter == null) {
            return;
        }
        // Today's tab shows todayList itself, while All gets a copy of requestList, so its adapter
        // is unaffected when the next reload clears requestList.
        final ArrayList<DoctorRequestModel> shown = tab.getPosition() == 0 ? todayList : new ArrayList<>(requestList);
        // The third argument is true for any tab other than the first.
        adapter = new DoctorDeskAdapter(this, shown, tab.getPosition() != 0);
        recyclerView.setAdapter(adapter);
        // For example, 3 requests shown give "3 records found".
        recordCountText.setText(shown.size() + " records found");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up arrow enabled in onCreate; other items go to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
