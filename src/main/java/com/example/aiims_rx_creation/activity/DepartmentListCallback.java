/*
 * Fills the department chooser from the "unit_list" reply. Each unit adds a "DEPT / UNIT" label to
 * departmentList and its unit code to testList at the same index. departmentList then backs the
 * dropdown adapter, and a previously stored department is preselected. Progress is hidden in
 * finally whatever the outcome, and network errors hide it and pass the error on.
 */
package com.example.aiims_rx_creation.activity;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepartmentListCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final ChooseDepartmentActivity activity;

    public DepartmentListCallback(ChooseDepartmentActivity chooseDepartmentActivity) {
        this.activity = chooseDepartmentActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        int i = ChooseDepartmentActivity.defaultSelection;
        ChooseDepartmentActivity chooseDepartmentActivity = this.activity;
        chooseDepartmentActivity.getClass();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (!jSONObject.has("unit_list")) {
                Toast.makeText(chooseDepartmentActivity, "No unit list available", 0).show();
                return;
            }
            JSONArray jSONArray = jSONObject.getJSONArray("unit_list");
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                JSONArray jSONArray2 = jSONArray.getJSONArray(i3);
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i4);
                    // DEPT_NAME is optional and becomes "", which gives a label like " / UNIT".
                    // UNITNAME and the code are required, and a missing one aborts the loop after
                    // earlier rows were added.
                    String optString = jSONObject2.optString("DEPT_NAME");
                    String string = jSONObject2.getString("UNITNAME");
                    String string2 = jSONObject2.getString("HGNUM_DEPTUNITCODE");
                    // The two lists grow in step, so a dropdown position also indexes the code in
                    // testList. Neither is cleared first, so a repeated reply appends duplicates.
                    chooseDepartmentActivity.departmentList.add(optString + " / " + string);
                    chooseDepartmentActivity.testList.add(string2);
                }
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(chooseDepartmentActivity, android.R.layout.simple_dropdown_item_1line, chooseDepartmentActivity.departmentList);
            ((AutoCompleteTextView) chooseDepartmentActivity.binding.departmentSpinner).setAdapter(arrayAdapter);
            // preselect the previously stored department if it is still offered
            String string3 = ((SharedPreferences) chooseDepartmentActivity.sessionManager.target).getString("department", "");
            // The match is on the full "DEPT / UNIT" label. Passing false to setText fills the
            // field without filtering the dropdown.
            if (chooseDepartmentActivity.departmentList.contains(string3)) {
                ((AutoCompleteTextView) chooseDepartmentActivity.binding.departmentSpinner).setText(string3, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(chooseDepartmentActivity, "Failed to load departments", 0).show();
        } finally {
            // Runs after the early return and after a parse failure too, so progress never stays
            // visible.
            chooseDepartmentActivity.setProgressVisible(false);
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError vVar) {
        int i = ChooseDepartmentActivity.defaultSelection;
        ChooseDepartmentActivity chooseDepartmentActivity = this.activity;
        chooseDepartmentActivity.setProgressVisible(false);
        vVar.getMessage();
        kotlin.reflect.g0.s(chooseDepartmentActivity, vVar);
    }
}
