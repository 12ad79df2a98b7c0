/*
 * Receives the department-list response for newDepartmentVisit and its errors. onResponse parses
 * the "newDepartmentVisit" array and rebuilds the activity's spinnerItems and unitList in the same
 * loop, one DeptVisitInfo and one label per entry. It then installs a fresh adapter and item-click
 * listener on the department spinner. Because both lists are cleared and filled together, label i
 * in the spinner belongs to spinnerItems entry i. onErrorResponse hides progress and passes the
 * error to g0.s in both branches.
 */
package com.example.aiims_rx_creation.Nurse;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.payment.DepartmentItemClickListener;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.Model.DeptVisitInfo;
import kotlin.reflect.g0;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepartmentsLoadListener implements Response.Listener<String>, Response.ErrorListener {
    public final int mode;

    public final newDepartmentVisit activity;

    public DepartmentsLoadListener(newDepartmentVisit activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        int initialIndex = newDepartmentVisit.INITIAL_STATE;
        // Progress is hidden before parsing, so it goes away even when parsing fails.
        activity.hideProgress();
        JSONArray establishments;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A body that isn't JSON or lacks this array stops here with a toast, leaving the
            // previous lists and adapter as they were.
            establishments = jsonObject.getJSONArray("newDepartmentVisit");
        } catch (JSONException e) {
            e.getMessage();
            Toast.makeText(activity, "Error parsing data", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<DeptVisitInfo> spinnerItems = activity.spinnerItems;
        try {
            // Both lists are cleared before the loop so they stay the same length; an empty array
            // leaves the spinner with no entries.
            spinnerItems.clear();
            activity.unitList.clear();
            for (int i = 0; i < establishments.length(); i++) {
                JSONObject establishment = establishments.getJSONObject(i);
                // Each missing key becomes "Unknown" instead of null, so the string comparisons in
                // DepartmentVisitListener always have a value to compare.
                String deptCode = establishment.optString("DEPT_CODE", "Unknown");
                String deptName = establishment.optString("DEPT_NAME", "Unknown");
                String unitCode = establishment.optString("UNIT_CODE", "Unknown");
                String unitName = establishment.optString("UNIT_NAME", "Unknown");
                String isChargesApplicable = establishment.optString("IS_CHARGES_APPLICABLE", "Unknown");
                String isRenewalRequired = establishment.optString("IS_RENEWAL_REQUIRED", "Unknown");
                String tariffId = establishment.optString("TARIFF_ID", "Unknown");
                String charges = establishment.optString("CHARGES", "Unknown");
                String isVisitAllowed = establishment.optString("IS_VISIT_ALLOWED", "Unknown");
                String reasonNotAllowed = establishment.optString("REASON_NOT_ALLOWED", "Unknown");

                DeptVisitInfo item = new DeptVisitInfo();
                item.deptCode = deptCode;
                item.deptName = deptName;
                item.unitCode = unitCode;
                item.unitName = unitName;
                item.isChargesApplicable = isChargesApplicable;
                item.isRenewalRequired = isRenewalRequired;
                item.tariffId = tariffId;
                item.charges = charges;
                item.isVisitAllowed = isVisitAllowed;
                item.reasonNotAllowed = reasonNotAllowed;

                spinnerItems.add(item);
                // Label is department then unit in brackets, e.g. DEPT_NAME "Medicine" and
                // UNIT_NAME "Unit 2" give "Medicine (Unit 2)".
                activity.unitList.add(deptName + " (" + unitName + ")");
            }

            // The adapter is built over activity.unitList itself, so the spinner shows exactly
            // what the loop just filled.
            ArrayAdapter<String> unitadapter = new ArrayAdapter<>(activity, LayoutRes.simple_spinner_item, activity.unitList);
            activity.binding.departmentSpinner.setAdapter(unitadapter);
            activity.binding.departmentSpinner.setOnItemClickListener(new DepartmentItemClickListener(activity, 1));
        } catch (JSONException e) {
            e.getMessage();
            Toast.makeText(activity, "Error parsing data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Both branches hide progress and hand the error to g0.s; they differ only in the order of
        // the calls.
        switch (mode){
            case 1 :
                int initialIndex = newDepartmentVisit.INITIAL_STATE;
                activity.hideProgress();
                error.getMessage();
                g0.s(activity.getBaseContext(), error);
                break;
            default:
                initialIndex = newDepartmentVisit.INITIAL_STATE;
                activity.hideProgress();
                g0.s(activity.getBaseContext(), error);
                error.getMessage();
                break;
        }
    }
}
