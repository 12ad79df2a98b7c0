/*
 * Parses the dashboard's "Frequent_data" reply into the shared RxSessionHolder lists, then starts
 * the dose-name request that continues the load chain. Each array element rebuilds four lists:
 * diagnosis, chief complaint, lab and drug. Each list is filled by collecting into a local list
 * and then replacing the shared contents. A parse error stops the chain and offers the "fetchData"
 * retry. onErrorResponse branches on mode: mode 0 hides progress and passes the error on, and
 * other modes offer the same retry with a toast.
 */
package com.example.aiims_rx_creation.activity;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.aiims_rx_creation.model.ChiefComplaintEntry;
import com.example.aiims_rx_creation.model.DepartmentSelection;
import com.example.aiims_rx_creation.model.DiagnosisEntry;
import com.example.aiims_rx_creation.model.InvestigationEntry;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.RxSessionHolder;

public final class DashboardDataHandler implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener {
    /**
     * Read only by onErrorResponse; onResponse behaves the same whatever the mode.
     */
    public final int mode;
    public final DashboardActivity activity;

    public DashboardDataHandler(DashboardActivity dashboardActivity, int i) {
        this.mode = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        String str2 = (String) obj;
        int i2 = DashboardActivity.defaultSelection;
        DashboardActivity dashboardActivity2 = this.activity;
        dashboardActivity2.getClass();
        try {
            JSONObject jSONObject3 = new JSONObject(str2);
            // The success value is read but never compared. A missing key still throws
            // JSONException and takes the error path.
            jSONObject3.getString("success");
            JSONArray jSONArray = jSONObject3.getJSONArray("Frequent_data");
            jSONArray.length();
            RxSessionHolder h = RxSessionHolder.getInstance();
            // Every element clears and refills the same four lists, so with several elements only
            // the last one's data remains. An empty array leaves the lists as they were but still
            // moves on to dose names.
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                JSONObject jSONObject4 = jSONArray.getJSONObject(i3);
                jSONObject4.toString();
                com.amplitude.api.z zVar = new com.amplitude.api.z();
                zVar.a = jSONObject4.getString("hospital_code");
                zVar.b = jSONObject4.getString("dept_code");
                JSONArray jSONArray2 = jSONObject4.getJSONArray("diagnosis_json");
                jSONArray2.length();
                // Items are collected locally and swapped in only after the whole array parses, so
                // a bad item leaves the previous diagnosisList intact.
                ArrayList arrayList = new ArrayList();
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    JSONObject jSONObject5 = jSONArray2.getJSONObject(i4);
                    DiagnosisEntry diagnosisEntry = new DiagnosisEntry();
                    diagnosisEntry.code = jSONObject5.getString("code");
                    diagnosisEntry.name = jSONObject5.getString("name");
                    arrayList.add(diagnosisEntry);
                }
                ((List) h.diagnosisList).clear();
                ((List) h.diagnosisList).addAll(arrayList);
                // Same collect-then-replace step. A failure here comes after diagnosisList was
                // already replaced, so the shared lists can end up mixing new and old data.
                JSONArray jSONArray3 = jSONObject4.getJSONArray("chief_complainr");
                jSONArray3.length();
                ArrayList arrayList2 = new ArrayList();
                for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                    JSONObject jSONObject6 = jSONArray3.getJSONObject(i5);
                    ChiefComplaintEntry chiefComplaintEntry = new ChiefComplaintEntry();
                    chiefComplaintEntry.code = jSONObject6.getString("code");
                    chiefComplaintEntry.name = jSONObject6.getString("name");
                    arrayList2.add(chiefComplaintEntry);
                }
                ((List) h.chiefComplaintList).clear();
                ((List) h.chiefComplaintList).addAll(arrayList2);
                JSONArray jSONArray4 = jSONObject4.getJSONArray("lab_list");
                jSONArray4.length();
                ArrayList arrayList3 = new ArrayList();
                for (int i6 = 0; i6 < jSONArray4.length(); i6++) {
                    JSONObject jSONObject7 = jSONArray4.getJSONObject(i6);
                    InvestigationEntry investigationEntry = new InvestigationEntry();
                    investigationEntry.code = jSONObject7.getString("code");
                    investigationEntry.name = jSONObject7.getString("name");
                    arrayList3.add(investigationEntry);
                }
                ((List) h.labList).clear();
                ((List) h.labList).addAll(arrayList3);
                // Drug items are stored as DepartmentSelection. EntryMatchPredicate's default mode
                // compares a DepartmentRecord's drugCode against these codes.
                JSONArray jSONArray5 = jSONObject4.getJSONArray("drug_list");
                jSONArray5.length();
                ArrayList arrayList4 = new ArrayList();
                for (int i7 = 0; i7 < jSONArray5.length(); i7++) {
                    JSONObject jSONObject8 = jSONArray5.getJSONObject(i7);
                    DepartmentSelection departmentSelection = new DepartmentSelection();
                    departmentSelection.code = jSONObject8.getString("code");
                    departmentSelection.name = jSONObject8.getString("name");
                    arrayList4.add(departmentSelection);
                }
                ((List) h.drugList).clear();
                ((List) h.drugList).addAll(arrayList4);
            }
            // Reached only after every element parses. It is the same request that
            // DashboardActionListener issues for the fetchDoseNames retry, so success continues in
            // DashboardCallback mode 0.
            com.google.firebase.b.i(dashboardActivity2).add(new DashboardRequest(dashboardActivity2, AppConstants.DOSE_NAMES_URL, new DashboardCallback(dashboardActivity2, 0), new DashboardCallback(dashboardActivity2, 0), 1));
        } catch (JSONException e3) {
            e3.printStackTrace();
            dashboardActivity2.showFetchError("fetchData");
            e3.getMessage();
            Toast.makeText(dashboardActivity2, "Failed to parse API response", 0).show();
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError vVar) {
        switch (this.mode) {
            case 0:
                // Unlike the default branch, this path hides progress itself and offers no retry
                // key.
                int i = DashboardActivity.defaultSelection;
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.setProgressVisible(false);
                vVar.getMessage();
                kotlin.reflect.g0.s(dashboardActivity, vVar);
                return;
            default:
                int i2 = DashboardActivity.defaultSelection;
                DashboardActivity dashboardActivity2 = this.activity;
                dashboardActivity2.getClass();
                vVar.getMessage();
                // The same key that onResponse uses on a parse failure, so both failure kinds lead
                // to one retry.
                dashboardActivity2.showFetchError("fetchData");
                Toast.makeText(dashboardActivity2, "Failed to fetch data from API", 0).show();
                return;
        }
    }
}
