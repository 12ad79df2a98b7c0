/*
 * When a discharge row is tapped, this shows the adapter's progress card and queues a GET for that
 * row's discharge summary, using the record's CR number and admission number. The response and
 * error listeners passed to the request both receive the adapter.
 */
package com.lanrano.aiimsgeneric.discahrgeSummary;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class DischargeDetailClickListener implements View.OnClickListener {
    public final AppointmentAdapter adapter;
    public final DischargeRecord record;

    public DischargeDetailClickListener(AppointmentAdapter adapter, DischargeRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        String crno = record.crNo;
        String admissionno = record.admissionNo;
        ((CardView) adapter.progressCard).setVisibility(CardView.VISIBLE);

        // Values are appended as they are, so crNo 123 and admissionNo 45 give the base constant
        // followed by 123&admno=45.
        String url = AppConstants.DISCHARGE_SUMMARY_URL + crno + "&admno=" + admissionno;

         StringRequest request = new StringRequest(0, url, new ResponseCallback(adapter
        ,admissionno,11),new com.airbnb.lottie.network.c(adapter,28));
        // Volley request method 0 is GET; the shared handler for the adapter's context sends the
        // request.
        ApiResponseHandler.getInstance(adapter.context).enqueue(request);
    }
}
