/*
 * On a click, shows the summary screen's progress view and sends a GET request for appointment
 * details. The request URL is built from the stored CR number and the activity's current
 * appointment details. It is queued through ApiResponseHandler, so the reply arrives later on the
 * handlers registered with the request.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;

import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class AppointmentSummaryClickListener implements View.OnClickListener {
    public final AppointmentSummaryActivity activity;
    public final String crNo;

    public AppointmentSummaryClickListener(AppointmentSummaryActivity activity, String crNo) {
        this.activity = activity;
        this.crNo = crNo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppointmentSummaryActivity summaryActivity = activity;
        AppointmentDetails details = summaryActivity.appointmentDetails;
        String hospcode = details.contactaddress;
        View progressView = summaryActivity.progressView;
        progressView.setVisibility(0);
        // Request method 0 is Volley's GET. The query string is plain concatenation, so crNo and
        // contactaddress are appended exactly as held. The retry policy waits 50 seconds, then
        // retries once with the timeout grown by 50000 × 1.0.
        com.android.volley.toolbox.StringRequest getRequest = new com.android.volley.toolbox.StringRequest(0, AppConstants.appointmentDetailsUrl + crNo + "&hospcode=27916&crNo=" + hospcode, new androidx.transition.h(summaryActivity, progressView, crNo, 4)::onResponse, new androidx.fragment.app.f(9, summaryActivity, progressView));
        getRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(summaryActivity).enqueue(getRequest);
    }
}
