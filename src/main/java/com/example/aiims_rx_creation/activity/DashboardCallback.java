/*
 * Handles Volley replies for two lookup lists, chosen by mode. Mode 0 parses dose names into
 * RxSessionHolder.doseList, and any other mode parses frequencies into frequencyList. On success
 * each mode moves the dashboard load chain forward. Dose names lead to fetchTestData. Frequencies
 * lead to fetchEstampingData when AppConstants.loadDrugNames is TRUE, and otherwise end the chain
 * by hiding progress. On any failure the activity gets the action key that DashboardActionListener
 * turns back into the matching retry.
 */
package com.example.aiims_rx_creation.activity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.aiims_rx_creation.model.DosageEntry;
import com.example.aiims_rx_creation.model.DrugEntry;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.RxSessionHolder;

public final class DashboardCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    /**
     * 0 selects dose-name handling; every other value selects frequency handling, in both the
     * success and the error path.
     */
    public final int mode;
    public final DashboardActivity activity;

    public DashboardCallback(DashboardActivity dashboardActivity, int i) {
        this.mode = i;
        this.activity = dashboardActivity;
    }

    /**
     * Shared parse routine for onResponse; it branches on mode again, so the same instance serves
     * as both listener and error listener.
     */
    public void handleResponse(String str) {
        int i = this.mode;
        DashboardActivity dashboardActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Only a success value equal to "1" fills doseList; any other value reports a
                    // fetch error and leaves the list untouched.
                    if (jSONObject.getString("success").equals("1")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("dosage");
                        List list = (List) RxSessionHolder.getInstance().doseList;
                        // The list is cleared before refilling so a retry replaces entries. An
                        // item missing doseId or doseName throws mid-loop, which leaves the list
                        // partly refilled.
                        list.clear();
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                            String string = jSONObject2.getString("doseId");
                            String string2 = jSONObject2.getString("doseName");
                            DosageEntry dosageEntry = new DosageEntry();
                            dosageEntry.code = string;
                            dosageEntry.name = string2;
                            list.add(dosageEntry);
                        }
                        int i3 = DashboardActivity.defaultSelection;
                        dashboardActivity.fetchTestData();
                        return;
                    }
                    int i4 = DashboardActivity.defaultSelection;
                    dashboardActivity.showFetchError("fetchDoseNames");
                    return;
                } catch (Exception unused) {
                    int i5 = DashboardActivity.defaultSelection;
                    dashboardActivity.showFetchError("fetchDoseNames");
                    return;
                }
            default:
                try {
                    // The frequency reply is a bare JSON array with no success flag, unlike the
                    // dose reply.
                    JSONArray jSONArray2 = new JSONArray(str);
                    List list2 = (List) RxSessionHolder.getInstance().frequencyList;
                    list2.clear();
                    for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                        JSONObject jSONObject3 = jSONArray2.getJSONObject(i6);
                        String string3 = jSONObject3.getString("freq_id");
                        String string4 = jSONObject3.getString("freq_name");
                        DrugEntry drugEntry = new DrugEntry();
                        drugEntry.code = string3;
                        drugEntry.name = string4;
                        list2.add(drugEntry);
                    }
                    // With loading enabled the chain goes on to the next fetch. Otherwise this is
                    // the last step, so progress must be hidden here.
                    if (AppConstants.loadDrugNames.equals(Boolean.TRUE)) {
                        int i7 = DashboardActivity.defaultSelection;
                        dashboardActivity.fetchEstampingData();
                        return;
                    } else {
                        int i8 = DashboardActivity.defaultSelection;
                        dashboardActivity.setProgressVisible(false);
                        return;
                    }
                } catch (JSONException unused2) {
                    int i9 = DashboardActivity.defaultSelection;
                    dashboardActivity.showFetchError("fetchFrequency");
                    return;
                }
        }
    }

    @Override
    public void onResponse(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError vVar) {
        int i = this.mode;
        switch (i) {
            case 0:
                // Mode 0 errors offer the "fetchDoseNames" retry.
                this.activity.showFetchError("fetchDoseNames");
                return;
            default:
                int i2 = DashboardActivity.defaultSelection;
                this.activity.showFetchError("fetchFrequency");
                return;
        }
    }
}
