/*
 * Click handler for DoctorReportFragment. Mode 0 toggles between smart and normal view, using the
 * button's text as the current state. Any other mode pops the fragment manager's back stack. Smart
 * view hides the report recycler, shows the list view and sends a GET for the smart view data.
 * Normal view restores the recycler and reloads the reports through fetchReportDetails.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.ServiceUrls;
import com.example.aiims_rx_creation.util.ResponseHandler;

import java.util.ArrayList;

import shared.view.text.util.TextViewChecks;

public final class ViewModeClickListener implements View.OnClickListener{

    public final int mode;
    public final DoctorReportFragment fragment;

    public ViewModeClickListener(DoctorReportFragment fragment, int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode){
            case 0:
                focusViewSwitch(fragment);
                break;
            default:{
                int current = DoctorReportFragment.DEFAULT_INT;
                // popBackStack is queued and runs asynchronously, after this click returns.
                final FragmentManager fragmentManager = fragment.getFragmentManager();
                // Pops the top entry of the back stack
                fragmentManager.popBackStack();
            }
        }
    }

    private void focusViewSwitch(DoctorReportFragment fragment){
        // The label is the only record of the mode; text matching neither label leaves everything
        // unchanged.
        if (TextViewChecks.hasText(fragment.smartViewButton, "Smart View")) {
            fragment.smartViewButton.setText("Normal View");
            fragment.reportRecyclerView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);

            // Raw list handed to ResponseHandler together with the fragment; this method does not
            // read it again.
            final ArrayList beans = new ArrayList<>();

            // The URL is the smart view base, then the patient's CR number from the fragment's
            // session, then a fixed hosCode.
            StringRequest smartViewRequest = new StringRequest(
                    Request.Method.GET,
                    ServiceUrls.SMART_VIEW_URL + fragment.hospitalSession.getCrNo() + "&hosCode=27916",
                    new ResponseHandler(6, fragment, beans)::onResponse,
                    new com.google.mlkit.common.sdkinternal.b(fragment, 21));
            // Set the timeout in milliseconds
            int socketTimeout = 50000; // 50 seconds
            // Same policy as the other requests: 50 s, then a 100 s retry under Volley's backoff,
            // before the error callback.
            com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1.0f); // 1 retry attempt
            smartViewRequest.setRetryPolicy(retryPolicy);
            // Add the request to the queue
            com.lanrano.aiimsgeneric.util.ApiResponseHandler.getInstance(fragment.getActivity()).enqueue(smartViewRequest);
        } else if (TextViewChecks.hasText(fragment.smartViewButton, "Normal View")) {
            fragment.smartViewButton.setText("Smart View");
            fragment.reportRecyclerView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
            // Each switch back triggers a fresh fetch of the normal report list.
            fragment.fetchReportDetails();
        }
    }

}
