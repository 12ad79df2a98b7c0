/*
 * Fills the investigation report screen from a JSON array reply, turning each element into a
 * ReportRecord in the activity's items list. An empty array shows a "No Reports Available" dialog
 * instead of the list. Otherwise the adapter is built on the first reply and only notified on
 * later ones. Every path hides the progress indicator, including parse failures and Volley errors.
 */
package com.example.aiims_rx_creation.activity;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrodor.sovary.qrscanner.profile.ProfileDialogChoiceListener;
import com.example.aiims_rx_creation.adaptor.DepartmentAdapter;
import com.example.aiims_rx_creation.model.ReportRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportsResponseListener implements Response.Listener, Response.ErrorListener {
    public final ViewMoreInvestigationActivity activity;

    public ReportsResponseListener(ViewMoreInvestigationActivity viewMoreInvestigationActivity) {
        this.activity = viewMoreInvestigationActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        int requestCode = ViewMoreInvestigationActivity.REQUEST_CODE;
        ViewMoreInvestigationActivity activity = this.activity;
        JSONArray jsonArray;
        try {
            // A reply that is not a JSON array stops here before items is touched, so the previous
            // list stays as it was.
            jsonArray = new JSONArray(response);
            jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showProgress(false);
            return;
        }
        ArrayList items = activity.items;
        try {
            // The list is cleared before refilling, so each reply replaces the old one. A
            // non-object element throws midway and leaves the list partly filled.
            items.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject report = jsonArray.getJSONObject(i);
                // Missing fields become "NA". A reportDate of "NA" cannot be parsed by
                // DateComparator, which then treats it as equal to every other date.
                String testName = report.optString("testName", "NA");
                String reportDate = report.optString("reportDate", "NA");
                String status = report.optString("status", "NA");
                String reqNo = report.optString("reqDNo", "NA");
                ReportRecord reportRecord = new ReportRecord();
                reportRecord.testName = testName;
                reportRecord.reportDate = reportDate;
                reportRecord.status = status;
                reportRecord.reqDNo = reqNo;
                items.add(reportRecord);
            }
            if (items.isEmpty()) {
                // Only an empty array reaches this branch, since every element adds exactly one
                // record.
                new AlertDialog.Builder(activity).setTitle("No Reports Available").setMessage("There are no reports available for the selected criteria.").setPositiveButton("OK", new ProfileDialogChoiceListener(activity, 5)).show();
            } else {
                RecyclerView.Adapter adapter = activity.adapter;
                // The adapter is created once with the activity's crNumber and session and
                // attached to the binding's RecyclerView. Later replies reuse it and only redraw.
                if (adapter == null) {
                    DepartmentAdapter departmentAdapter = new DepartmentAdapter(activity, items, activity.crNumber, activity.session, 0);
                    activity.adapter = departmentAdapter;
                    ((RecyclerView) activity.binding.h).setAdapter(departmentAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            activity.showProgress(false);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showProgress(false);
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        int requestCode = ViewMoreInvestigationActivity.REQUEST_CODE;
        // A failed request only hides progress. The current list is kept and no message is shown.
        activity.showProgress(false);
    }
}
