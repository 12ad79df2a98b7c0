/*
 * Takes the patient details reply, a JSON object holding "inv_report" and "rx_list" arrays, and
 * rebuilds the activity's investigation and Rx lists from it. Each array element becomes one
 * record, and both lists are then copied into their adapters and redrawn. updateSectionVisibility
 * runs last, after the adapters hold the new records. Progress is hidden first on both success and
 * error, and any failure ends with a short toast.
 */
package com.example.aiims_rx_creation.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.adaptor.ComplaintAdapter;
import com.example.aiims_rx_creation.model.InvestigationRecord;
import com.example.aiims_rx_creation.model.RxRecord;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatientDetailsResponseListener implements Response.Listener, Response.ErrorListener {
    public final PatientDetailsActivity activity;

    public PatientDetailsResponseListener(PatientDetailsActivity patientDetailsActivity) {
        this.activity = patientDetailsActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String response = (String) obj;
        int none = PatientDetailsActivity.NONE;
        PatientDetailsActivity activity = this.activity;
        // Progress is hidden before parsing so it also disappears when the reply turns out to be
        // malformed.
        activity.setProgressVisible(false);
        try {
            JSONObject json = new JSONObject(response);
            // Both lists are cleared first. A reply without "rx_list" leaves investigations filled
            // and Rx empty, but throws before the adapters are updated, so the screen keeps its
            // old rows.
            activity.investigationList.clear();
            activity.rxList.clear();
            JSONArray reports = json.getJSONArray("inv_report");
            for (int i = 0; i < reports.length(); i++) {
                JSONObject report = reports.getJSONObject(i);
                // Missing fields default to "" instead of failing. Only a missing array or a
                // non-object element stops parsing.
                String testName = report.optString("TESTNAME", "");
                String reportDate = report.optString("REPORTDATE", "");
                String reqNo = report.optString("REQDNO", "");
                ArrayList investigationList = activity.investigationList;
                InvestigationRecord investigationRecord = new InvestigationRecord();
                investigationRecord.reportDate = reportDate;
                investigationRecord.reqDNo = reqNo;
                investigationRecord.testName = testName;
                investigationList.add(investigationRecord);
            }
            JSONArray rxArray = json.getJSONArray("rx_list");
            for (int i = 0; i < rxArray.length(); i++) {
                JSONObject rx = rxArray.getJSONObject(i);
                // Only episode code, visit date, unit name and visit number are stored on the
                // record. The other fields read here do not reach it.
                rx.optString("HRGNUM_PUK", "");
                String episodeCode = rx.optString("EPISODECODE", "");
                rx.optString("DEPTCODE", "");
                rx.optString("UNITCODE", "");
                String visitDate = rx.optString("VISITDATE", "");
                rx.optString("HOSPITALCODE", "");
                rx.optString("PATNAME", "");
                rx.optString("PATADDRESS", "");
                rx.optString("DEPTNAME", "");
                String unitName = rx.optString("UNITNAME", "");
                String visitNo = rx.optString("VISITNO", "");
                rx.optString("AGESEX", "");
                rx.optString("HOSPITALNAME", "");
                rx.optString("DECODE", "");
                ArrayList rxList = activity.rxList;
                RxRecord rxRecord = new RxRecord();
                rxRecord.episodeCode = episodeCode;
                rxRecord.visitDate = visitDate;
                rxRecord.unitName = unitName;
                rxRecord.visitNo = visitNo;
                rxList.add(rxRecord);
            }
            Objects.toString(activity.investigationList);
            Objects.toString(activity.rxList);
            ComplaintAdapter investigationAdapter = activity.investigationAdapter;
            ArrayList investigationList = activity.investigationList;
            // The adapter's items list is emptied and refilled with the parsed records, and then
            // notifyDataSetChanged redraws every row.
            investigationAdapter.items.clear();
            investigationAdapter.items.addAll(investigationList);
            investigationAdapter.notifyDataSetChanged();
            ComplaintAdapter rxAdapter = activity.rxAdapter;
            ArrayList rxList = activity.rxList;
            rxAdapter.items.clear();
            rxAdapter.items.addAll(rxList);
            rxAdapter.notifyDataSetChanged();
            // This runs only after both adapters are refilled.
            activity.updateSectionVisibility();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed to parse API response", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        int none = PatientDetailsActivity.NONE;
        PatientDetailsActivity activity = this.activity;
        // The error's message is read but never shown. The user sees only a generic toast.
        activity.setProgressVisible(false);
        error.getMessage();
        Toast.makeText(activity, "Failed to fetch data from API", Toast.LENGTH_SHORT).show();
    }
}
