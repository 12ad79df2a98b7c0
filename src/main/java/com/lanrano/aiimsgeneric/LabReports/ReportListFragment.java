/*
 * Shows the patient's lab reports in a RecyclerView. onCreateView binds the views, builds a
 * PatientSession, hides the list view and alert message, and starts the lab report request.
 * updateReportList later fills the recycler from reports or shows the empty state.
 * sendReportRequest enqueues a further report request keyed by getCrNo().
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class ReportListFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Nothing in this class adds to the list; updateReportList only reads it.
     */
    public final ArrayList reports = new ArrayList<>();
    public BillingListAdapter billingHelper;
    public PatientSession hospitalHelper;
    public TextView noRecordView;
    public RecyclerView reportRecyclerView;
    public Button smartViewButton;
    public ListView listView;
    public CardView progressCard;
    public AppCompatTextView alertMessageView;

    /**
     * Dereferences hospitalHelper, so it works only after onCreateView has set the session.
     */
    public static void sendReportRequest(ReportListFragment fragment, String payload) {
        ApiRequest request = new ApiRequest(fragment,
                AppConstants.REPORT_URL + fragment.hospitalHelper.getCrNo() + "&hospCode=27916",
                new com.google.mlkit.common.sdkinternal.b(fragment, 22),
                new com.google.mlkit.common.sdkinternal.d(fragment, 21), payload, 18);
        ApiResponseHandler.getInstance(fragment.getActivity()).enqueue(request);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_list, container, false);

        listView = (ListView) view.findViewById(R.id.lv_report_list);
        progressCard = (CardView) view.findViewById(R.id.progressBarCardView);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.report_RV);
        // requireActivity throws IllegalStateException when the fragment is not attached.
        hospitalHelper = new PatientSession(requireActivity(), 7);
        noRecordView = (TextView) view.findViewById(R.id.no_record_found);
        smartViewButton = (Button) view.findViewById(R.id.smartViewBtn);
        alertMessageView = (AppCompatTextView) view.findViewById(R.id.lab_alert_message);

        reportRecyclerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        alertMessageView.setVisibility(View.GONE);
        smartViewButton.setVisibility(View.VISIBLE);
        // progressCard is already bound above, which fetchReportDetails needs in order to make it
        // visible.
        fetchReportDetails();

        smartViewButton.setOnClickListener(new com.brentvatne.exoplayer.k(this, 2));

        return view;
    }

    public final void fetchReportDetails() {
        progressCard.setVisibility(View.VISIBLE);
        // Method 1 is Volley's POST; both callbacks are built with this fragment.
        com.android.volley.Request labReportRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this,
                1, AppConstants.LAB_REPORTS_URL,
                new com.google.mlkit.vision.common.internal.b(this, 21),
                new com.airbnb.lottie.network.c(this, 23),
                8);
        // The first attempt waits 50 s. Multiplier 1.0 makes Volley add another 50 s, so the
        // single retry waits 100 s.
        labReportRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(labReportRequest);
    }

    public final void updateReportList() {
        // A fresh layout manager and LabReportAdapter are set on every call, so the recycler
        // matches the current reports.
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter adapter =
                new LabReportAdapter(reports, progressCard);
        reportRecyclerView.setAdapter(adapter);
        // An empty list shows the no-record text and hides both the recycler and the list view.
        // Otherwise the recycler is shown again, undoing an earlier empty state.
        if (reports.isEmpty()) {
            noRecordView.setVisibility(View.VISIBLE);
            reportRecyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        else {
            noRecordView.setVisibility(View.GONE);
            reportRecyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    public final void showNoRecords() {
        noRecordView.setVisibility(View.VISIBLE);
        reportRecyclerView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }
}
