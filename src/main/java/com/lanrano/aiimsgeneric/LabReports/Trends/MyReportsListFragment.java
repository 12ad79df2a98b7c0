/*
 * Shows the lab reports for the patient held in the current session. Each onCreateView call
 * inflates the layout and enqueues two requests: one to the service URL and a GET for that
 * patient's reports. It then binds the views and sets the btn_back button to replace the container
 * with a DoctorReportFragment. The public fields are filled during onCreateView and stay null
 * until it runs.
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
import com.lanrano.aiimsgeneric.Notification.ApiClient;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.google.firebase.platforminfo.c;
import com.google.mlkit.common.model.d;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public class MyReportsListFragment extends Fragment {

    public ListView listView;
    public TextView nameText, crText;
    public LinearLayout progressLayout;
    public TextView noRecordText;
    public PatientSession session;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_reports_list, viewGroup, false);
        ApiClient.init(getActivity());
        // A new session object is built on each view creation, and the reports URL below reads its
        // getCrNo() value.
        this.session = new PatientSession(getActivity(),7);
        this.progressLayout = (LinearLayout) inflate.findViewById(R.id.pb);
        GeometricProgressView geometricProgressView = (GeometricProgressView) inflate.findViewById(R.id.progress_view);
        this.noRecordText = (TextView) inflate.findViewById(R.id.no_record_found);
        Request multiTypeRequest = new MultiTypeRequest(this, 1, AppConstants.SERVICE_URL, new c(this, 18), new d(this, 23), 9);
        // Volley's DefaultRetryPolicy here allows one retry. The first attempt times out after
        // 50000 ms, and with a backoff of 1.0 the timeout grows by its own size, so the retry gets
        // 100000 ms.
        multiTypeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(multiTypeRequest);
        // A new empty list is made on each call and handed to the response handler. It is not kept
        // in a field, so a recreated view starts from an empty list.
        ArrayList arrayList = new ArrayList();
        // Method 0 is a GET. With a getCrNo() value of 123 the URL is LAB_REPORTS_URL +
        // "123&hosCode=27916". A null value is concatenated as the text "null".
        Request reportsRequest = new StringRequest(0, AppConstants.LAB_REPORTS_URL + this.session.getCrNo() + "&hosCode=27916", new ResponseHandler(7, this, arrayList)::onResponse, new MultiPurposeCallback(this, 19));
        reportsRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(getActivity()).enqueue(reportsRequest);
        this.listView = (ListView) inflate.findViewById(R.id.lv);
        this.crText = (TextView) inflate.findViewById(R.id.cr);
        this.nameText = (TextView) inflate.findViewById(R.id.name);
        ((Button) inflate.findViewById(R.id.btn_back)).setOnClickListener(new OpenReportTableClickListener(this));
        return inflate;
    }

}
