/*
 * POST string request for the dashboard endpoints. getParams builds its form fields from the mode
 * and from DashboardActivity's sessionManager. Callers choose the URL, listeners and mode
 * together; the dose-name fetch, for one, pairs DOSE_NAMES_URL with mode 1.
 */
package com.example.aiims_rx_creation.activity;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.shared.util.collections.MapBuilder;

public final class DashboardRequest extends com.android.volley.toolbox.StringRequest {
    public final int mode;
    public final DashboardActivity activity;

    public DashboardRequest(DashboardActivity dashboardActivity, String str, com.android.volley.Response.Listener rVar, com.android.volley.Response.ErrorListener qVar, int i) {
        // Method 1 is Volley's POST, which is why getParams is used and sent as the form body.
        super(1, str, rVar, qVar);
        this.mode = i;
        this.activity = dashboardActivity;
    }

    // request parameters, chosen by the mode
    @Override
    public final Map getParams() {
        DashboardActivity dashboardActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 sends both fields as empty strings.
                return MapBuilder.mapOfTwo("user_seat_id", "", "hospital_code", "");
            case 1:
                HashMap x = MapBuilder.mapOfTwo("user_seat_id", "0", "department_code", "0");
                x.put("hospital_code", dashboardActivity.sessionManager.getHospCode());
                x.put("unit_code", "0");
                return x;
            case 2:
                HashMap w = MapBuilder.mapOfOne("user_seat_id", "0");
                w.put("hospital_code", dashboardActivity.sessionManager.getHospCode());
                return w;
            case 3:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("user", dashboardActivity.sessionManager.getUsername());
                // Password and salt are read from the SharedPreferences behind sessionManager and
                // default to "" when absent.
                hashMap2.put("pass", ((SharedPreferences) dashboardActivity.sessionManager.target).getString("password", ""));
                hashMap2.put("salt", ((SharedPreferences) dashboardActivity.sessionManager.target).getString("salt", ""));
                hashMap2.toString();
                return hashMap2;
            default:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("user_seat_id", dashboardActivity.sessionManager.getSeatId());
                hashMap3.put("hospital_code", dashboardActivity.sessionManager.getHospCode());
                // Joins the stored deptCode and unitcode with "#". For example, deptCode "12" and
                // unitcode "3" give "12#3", and with both missing the value is "#".
                hashMap3.put("department_code", ((SharedPreferences) dashboardActivity.sessionManager.target).getString("deptCode", "") + "#" + ((SharedPreferences) dashboardActivity.sessionManager.target).getString("unitcode", ""));
                hashMap3.put("unit_code", "");
                hashMap3.put("drug_key", "");
                hashMap3.toString();
                return hashMap3;
        }
    }
}
