/*
 * Shows a patient's lab reports in a RecyclerView and also loads billing data. onCreateView
 * requests camera, storage and SMS permissions and binds the views. It then builds a
 * PatientSession, starts the lab report request, enqueues a billing GET keyed by getCrNo(), and
 * wires the smart view, back and trends buttons. updateReportList later fills the recycler from
 * reports or shows the empty state.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public class DoctorReportFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Nothing in this class adds to the list; updateReportList only reads it.
     */
    public final ArrayList reports = new ArrayList<>();
    public BillingListAdapter billingHelper;
    public PatientSession hospitalSession;
    public TextView noRecordView;
    public RecyclerView reportRecyclerView;
    public Button smartViewButton;
    public ListView listView;
    public CardView progressCard;
    public TextView crText;
    public TextView nameView;
    public TextView healthIdView;
    public TextView trendsButton;

    /**
     * Reads fragment.hospitalSession, so it must run after onCreateView has built the session, or
     * it throws NullPointerException.
     */
    public static void sendReportRequest(DoctorReportFragment fragment, String payload) {
        ApiRequest request = new ApiRequest(fragment,
                AppConstants.REPORT_URL + fragment.hospitalSession.getCrNo() + "&hospCode=27916",
                new com.airbnb.lottie.network.c(fragment, 22),
                new ResponseDispatcher(fragment, 21), payload, 17);
        ApiResponseHandler.getInstance(fragment.getActivity()).enqueue(request);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_report_list, container, false);
        String permissions[] = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS};

        // Request code 1 identifies this call in onRequestPermissionsResult. The request is
        // asynchronous, so loading below goes on without waiting for the user's answer.
        androidx.core.app.ActivityCompat.requestPermissions(getActivity(), permissions, 1);

        listView = (ListView) view.findViewById(R.id.lv_report_list);
        noRecordView = (TextView) view.findViewById(R.id.no_record_found);
        smartViewButton = (Button) view.findViewById(R.id.smartViewBtn);
        progressCard = (CardView) view.findViewById(R.id.progressBarCardView);
        reportRecyclerView = (RecyclerView) view.findViewById(R.id.report_RV);
        // Must exist before the billing URL below calls getCrNo().
        hospitalSession = new PatientSession(getActivity(), 7);

        // Starts in recycler mode, with the recycler and smart view button shown and the list view
        // hidden.
        reportRecyclerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        smartViewButton.setVisibility(View.VISIBLE);
        fetchReportDetails();

        // One ViewModeClickListener type serves both buttons, told apart by index 0 here and 1 for
        // the back button.
        smartViewButton.setOnClickListener(new ViewModeClickListener(this, 0));
        // Method 0 is Volley's GET, sent to BILLING_URL with getCrNo() appended.
        com.android.volley.Request billingRequest = new com.android.volley.toolbox.StringRequest(0,
                AppConstants.BILLING_URL + hospitalSession.getCrNo(),
                new com.google.mlkit.common.sdkinternal.d(this, 20),
                new com.google.mlkit.vision.common.internal.b(this, 20));
        // The first attempt waits 50 s. With one retry and multiplier 1.0, Volley adds 50 s × 1.0,
        // so the retry waits 100 s.
        billingRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(billingRequest);

        Button backButton = (Button) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ViewModeClickListener(this, 1));
        crText = (TextView) view.findViewById(R.id.cr);
        nameView = (TextView) view.findViewById(R.id.name);
        healthIdView = (TextView) view.findViewById(R.id.healthid);
        trendsButton = (TextView) view.findViewById(R.id.buttonTrends);
        trendsButton.setOnClickListener(new OpenTrendsClickListener(this));

        return view;
    }

    public final void fetchReportDetails() {
        progressCard.setVisibility(View.VISIBLE);
        // Method 1 is Volley's POST to LAB_REPORTS_URL. The progress card is shown first, and both
        // callbacks are built with this fragment.
        com.android.volley.Request labReportRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this,
                1, AppConstants.LAB_REPORTS_URL,
                new com.example.imeddeskchatbot.Util.MultiPurposeCallback(this, 18),
                new com.google.firebase.platforminfo.c(this, 17), 7);
        labReportRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(labReportRequest);
    }

    /**
     * Each call replaces the adapter with a new LabReportAdapter over reports and hands it the
     * progress card.
     */
    public final void updateReportList() {
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.Adapter adapter =
                new LabReportAdapter(reports, progressCard);
        reportRecyclerView.setAdapter(adapter);
        // An empty list shows the no-record text and hides both the recycler and the list view. A
        // non-empty list brings the recycler back, undoing any earlier empty state.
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
