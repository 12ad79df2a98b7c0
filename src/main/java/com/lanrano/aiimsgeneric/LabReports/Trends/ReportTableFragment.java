/*
 * Shows one test's results as a table for the patient held in the current session. Like the
 * reports list, onCreateView enqueues a request to the service URL and a GET on the lab-reports
 * URL for the session's getCrNo() value. The GET passes this fragment and a fresh list to its
 * response handler. The back button is wired to return to a new MyReportsListFragment. The test to
 * show arrives in the fragment arguments under "testvalue".
 */
package com.lanrano.aiimsgeneric.LabReports.Trends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lorrovia.atompaynetzsdk.MultiTypeRequest;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.mlkit.common.internal.model.a_2;
import com.google.mlkit.common.sdkinternal.d;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ReportTableFragment extends Fragment {
    public ListView listView;
    /**
     * Test selector read from the arguments. It is 0 when the key is absent, because Bundle.getInt
     * defaults to 0.
     */
    public int testValue;
    public PatientSession session;
    public TextView crText, nameText;
    /**
     * This method does not assign the adapter, so it stays null unless other code sets it.
     */
    public ReportRowAdapter labReport;
    public TextView testNameText;
    public LinearLayout progressLayout;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_report_table, viewGroup, false);
        ApiClient.init(getActivity());
        this.crText = (TextView) inflate.findViewById(R.id.cr);
        this.nameText = (TextView) inflate.findViewById(R.id.name);
        this.progressLayout = (LinearLayout) inflate.findViewById(R.id.pb);
        GeometricProgressView geometricProgressView = (GeometricProgressView) inflate.findViewById(R.id.progress_view);
        Request multiTypeRequest = new MultiTypeRequest(this, 1, AppConstants.SERVICE_URL, new d(this, 22), new com.google.mlkit.vision.common.internal.b(this, 22), 10);
        multiTypeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(multiTypeRequest);
        this.listView = (ListView) inflate.findViewById(R.id.listview);
        // getArguments() is null when the fragment was created without a Bundle, and this line
        // then throws. Whoever creates the fragment must set arguments that contain "testvalue".
        this.testValue = getArguments().getInt("testvalue");
        this.session = new PatientSession(getActivity(),7);
        this.testNameText = (TextView) inflate.findViewById(R.id.tv_test_name);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Method 0 is a GET. The URL is built exactly as in MyReportsListFragment, so both screens
        // request the same report data for the same patient.
        Request reportsRequest = new StringRequest(0, AppConstants.LAB_REPORTS_URL + this.session.getCrNo() + "&hosCode=27916", new a_2(this, arrayList, 7), new com.google.mlkit.common.sdkinternal.b(this, 23));
        reportsRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(reportsRequest);
        ((Button) inflate.findViewById(R.id.btn_back)).setOnClickListener(new OpenReportListClickListener(this));
        return inflate;
    }

}
