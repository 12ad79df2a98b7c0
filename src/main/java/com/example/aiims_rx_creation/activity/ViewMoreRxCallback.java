/*
 * Parses the replies to ViewMoreRxActivity's network requests and writes the results straight into
 * that activity's fields. A kind-0 instance expects a JSON object with status "1" and a
 * pat_details array, rebuilds activity.items as PatientVisit rows (optionally kept only for the
 * department in activity.selectedDeptCode) and shows them through a DepartmentAdapter or a
 * no-records card. Any other kind expects a bare JSON array of departments, refills
 * activity.departments and opens the department dialog. The visit filter reads
 * activity.departments, so with a code other than "0" selected and no departments loaded, every
 * visit is skipped.
 */
package com.example.aiims_rx_creation.activity;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.adaptor.DepartmentAdapter;
import com.example.aiims_rx_creation.model.PatientVisit;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Volley callback of ViewMoreRxActivity: kind 0 handles the visit list, any other kind the department list. */
public final class ViewMoreRxCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final int kind;
    public final ViewMoreRxActivity activity;

    public ViewMoreRxCallback(ViewMoreRxActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        int i = ViewMoreRxActivity.REQUEST_CODE;
        ViewMoreRxActivity activity = this.activity;
        volleyError.getMessage();
        // An error only hides the progress indicator; items, departments and the visible views
        // keep their previous state.
        activity.showProgress(false);
    }

    @Override
    public final void onResponse(Object obj) {
        // Every path in case 0 ends in a return, so control never falls through into the
        // department branch.
        switch (this.kind) {
            case 0:
                String response = (String) obj;
                int i = ViewMoreRxActivity.REQUEST_CODE;
                JSONArray names;
                try {
                    JSONObject json = new JSONObject(response);
                    // Any status other than the string "1" stops here and leaves the current list
                    // untouched. A missing key counts as well, because optString gives "".
                    if (!"1".equals(json.optString("status"))) {
                        activity.showProgress(false);
                        return;
                    } else if ((names = json.optJSONArray("pat_details")) == null) {
                        activity.showProgress(false);
                        return;
                    } else {
                        ArrayList visits = activity.items;

                        // The list is emptied before it is refilled, so each reply replaces the
                        // earlier visits. A reply whose visits are all filtered out leaves the
                        // list empty.
                        visits.clear();
                        for (int index = 0; index < names.length(); index++) {
                            JSONObject visit = names.getJSONObject(index);
                            // Missing fields become "NA", so none of the five strings is ever
                            // null.
                            String visitDate = visit.optString("VISITDATE", "NA");
                            String deptName = visit.optString("DEPTNAME", "NA");
                            String unitName = visit.optString("UNITNAME", "NA");
                            String visitNo = visit.optString("VISITNO", "NA");
                            String episodeCode = visit.optString("EPISODECODE", "NA");
                            // With a department selected, skip visits of other departments
                            if (!activity.selectedDeptCode.equals("0")) {
                                String selectedCode = activity.selectedDeptCode;
                                // The selected code's name is looked up again for every visit by
                                // scanning activity.departments; the first department with a
                                // matching code wins.
                                Iterator it = activity.departments.iterator();
                                String selectedDeptName = null;
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Department dept = (Department) it.next();
                                    if (dept.code.equals(selectedCode)) {
                                        selectedDeptName = dept.name;
                                        break;
                                    }
                                }
                                // Visits are matched by department name, not by code. Example:
                                // selected code "7" maps to name "ENT", so a visit with DEPTNAME
                                // "ENT" is kept and one with "NA" is dropped. If no department has
                                // the code, selectedDeptName stays null, equals(null) is false,
                                // and every visit is skipped.
                                if (!deptName.equals(selectedDeptName)) {
                                    continue;
                                }
                            }
                            PatientVisit patientVisit = new PatientVisit();
                            patientVisit.visitDate = visitDate;
                            patientVisit.deptName = deptName;
                            patientVisit.unitName = unitName;
                            patientVisit.visitNo = visitNo;
                            patientVisit.episodeCode = episodeCode;
                            visits.add(patientVisit);
                        }
                        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and the
                        // no-records card is shown.
                        if (visits.isEmpty()) {
                            ((RecyclerView) activity.binding.viewRxRecyclerview).setVisibility(8);
                            ((CardView) activity.binding.noRecordsCardview).setVisibility(0);
                        } else {
                            ((RecyclerView) activity.binding.viewRxRecyclerview).setVisibility(0);
                            ((CardView) activity.binding.noRecordsCardview).setVisibility(8);
                            RecyclerView.Adapter adapter = activity.adapter;
                            // The adapter is built only on the first non-empty result, with the
                            // items list and last argument 1. Later results only notify it after
                            // items has been refilled.
                            if (adapter == null) {
                                DepartmentAdapter newAdapter = new DepartmentAdapter(activity, visits, activity.crNumber, activity.session, 1);
                                activity.adapter = newAdapter;
                                ((RecyclerView) activity.binding.viewRxRecyclerview).setAdapter(newAdapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        activity.showProgress(false);
                        return;
                    }
                } catch (JSONException e) {
                    // A malformed body or a non-object entry in pat_details lands here, possibly
                    // after items was already cleared and partly refilled.
                    e.printStackTrace();
                    activity.showProgress(false);
                    return;
                }
            default:
                String body = (String) obj;
                int requestCode = ViewMoreRxActivity.REQUEST_CODE;
                try {
                    // The body must be a top-level JSON array; an object reply throws and is
                    // caught below.
                    JSONArray departmentsRes = new JSONArray(body);
                    ArrayList departments = activity.departments;
                    departments.clear();
                    for (int index = 0; index < departmentsRes.length(); index++) {
                        JSONObject json = departmentsRes.getJSONObject(index);
                        // getString, unlike the optString calls above, throws when DEPT_ID or
                        // DEPT_NAME is missing. That abandons the loop with departments cleared
                        // and only partly filled, and the dialog is skipped.
                        String deptId = json.getString("DEPT_ID");
                        String deptName = json.getString("DEPT_NAME");
                        Department department = new Department();
                        department.code = deptId;
                        department.name = deptName;
                        departments.add(department);
                    }
                    // The dialog opens only once the whole array has parsed.
                    activity.showDepartmentDialog();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
