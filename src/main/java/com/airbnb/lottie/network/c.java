package com.airbnb.lottie.network;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.lanrano.aiimsgeneric.LabReports.ReportDateComparator;
import com.lanrano.aiimsgeneric.LabReports.ReportListFragment;
import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentAdapter;
import com.lanrano.aiimsgeneric.model.TextTriple;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.reflect.g0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's Volley reply and error listener (a shrunk name kept in a library package); `kind` fixes
 * what `target` is. Kind 22: the doctor's lab report list (DoctorReportFragment), parsed like the
 * patient's list. Kind 23: failure of the patient's report token request (ReportListFragment).
 * Kind 28: failure of a discharge summary download (AppointmentAdapter).
 */
public final class c implements Response.Listener, Response.ErrorListener {
    public final Object target;
    public final int kind;

    public c(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(final Object response) {
        switch (this.kind) {
            case 22: {
                DoctorReportFragment fragment = (DoctorReportFragment) this.target;
                fragment.progressCard.setVisibility(View.GONE);
                String str = (String) response;
                ArrayList reports = fragment.reports;
                try {
                    reports.clear();
                    JSONArray reportArray = new JSONArray(str == null ? "" : str);
                    for (int i = 0; i < reportArray.length(); i++) {
                        JSONObject report = reportArray.getJSONObject(i);
                        // Every key of a report row is required, as in the patient's list.
                        report.getString("Rno");
                        String date = report.getString("RD");
                        report.getString("LN");
                        String reportId = report.getString("RU");
                        report.getString("TN");
                        report.getString("SN");
                        report.getString("Rdo");
                        report.getString("RHC");
                        String tests = report.getString("TC");
                        report.getString("CHc");
                        reports.add(new TextTriple(date, reportId, tests));
                    }
                    Collections.sort(reports, new ReportDateComparator(new SimpleDateFormat("yyyy-MM-dd")));
                    if (reports.isEmpty()) {
                        fragment.showNoRecords();
                    } else {
                        fragment.updateReportList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.showNoRecords();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        switch (this.kind) {
            case 23: {
                ReportListFragment fragment = (ReportListFragment) this.target;
                fragment.progressCard.setVisibility(View.GONE);
                fragment.showNoRecords();
                break;
            }
            case 28: {
                AppointmentAdapter adapter = (AppointmentAdapter) this.target;
                ((View) adapter.progressCard).setVisibility(View.GONE);
                g0.s(adapter.context, error);
                break;
            }
            default:
                break;
        }
    }
}
