/*
 * Turns a Volley string response holding a JSON array of roster entries into DepartmentUnit rows
 * and shows them on an Enquiry screen. The caller supplies the list and the name set that parsing
 * fills, so each request needs fresh ones; a set reused from an earlier request would drop
 * departments it had already seen. onResponse hands the body to parseResponse. That method filters
 * by mode, sorts, then builds a new EnquiryAdapter and installs it on the enquiry's department
 * list, replacing the adapter shown before.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.view.View;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.util.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepartmentResponseListener implements Response.Listener {
  /**
   * Selects the roster-type filter in parseResponse; the callers in this code pass 0, 1 or 2.
   */
  public final int mode;
  /**
   * Caller-owned output list that units are appended to; the same list object becomes the new
   * adapter's items.
   */
  public final ArrayList departments;
  /**
   * Department names already added, so only the first entry for each deptName is kept.
   */
  public final HashSet seenDepartments;
  public final Enquiry enquiry;

  public DepartmentResponseListener(Enquiry enquiry, HashSet hashSet, ArrayList arrayList, int i) {
    this.mode = i;
    this.enquiry = enquiry;
    this.seenDepartments = hashSet;
    this.departments = arrayList;
  }

  @Override
  public final void onResponse(Object response) {
    // The cast assumes a String body, which a StringRequest delivers.
    parseResponse((String) response);
  }

  // Mode 0 keeps every roster, mode 1 only "General", other modes only "Special";
  // each department is listed once.
  public final void parseResponse(String response) {
    switch (this.mode) {
        case 0:
            // The card is hidden before parsing, so it disappears even when the body is not valid
            // JSON.
            this.enquiry.progressCard.setVisibility(View.GONE);
            try {
                // A JSONException here or from any getString below ends the whole parse. Units
                // added before the failing element stay in the list, but the sort and adapter swap
                // are skipped, so the screen keeps its previous adapter.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dept = array.getJSONObject(i);
                    String deptName = dept.getString("deptName");
                    Integer variant = AppConstants.appVariant;

                    // Duplicates are decided by deptName alone: when two entries share a
                    // department, the first in array order wins, whatever its unit or room.
                    if (!this.seenDepartments.contains(deptName)) {
                        this.seenDepartments.add(deptName);

                        // opdName is optional and becomes an empty string when absent, which
                        // EnquiryAdapter uses to hide that row; every other key is required. In
                        // unitDays a newline follows each closing parenthesis, so Mon(9-1)Tue(2-5)
                        // becomes Mon(9-1), newline, Tue(2-5), newline, and each day gets its own
                        // line.
                        DepartmentUnit unit = new DepartmentUnit(
                                deptName,
                                dept.getString("unitName"),
                                dept.optString("opdName", ""),
                                dept.getString("location"),
                                dept.getString("roomName"),
                                dept
                                        .getString("unitDays")
                                        .replace(")", ")\n"),
                                dept
                                        .getString("rosterType")
                        );
                        this.departments.add(unit);
                    }
                }

                // Sorting runs once, after all entries are added, and reorders the caller's list
                // in place.
                Collections.sort(this.departments, new androidx.constraintlayout.core.f(this, 4));

                // A new adapter is built on every response and enquiry.adapter is overwritten, so
                // any code reading that field sees the latest list.
                this.enquiry.adapter = new EnquiryAdapter(this.enquiry, this.enquiry, this.departments);
                this.enquiry.departmentList.setAdapter(this.enquiry.adapter);
            } catch (JSONException error) {
                error.printStackTrace();
            }
            return;
        case 1:
            this.enquiry.progressCard.setVisibility(View.GONE);
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dept = array.getJSONObject(i);
                    // Matching ignores case, so General and GENERAL both pass; an entry without
                    // rosterType throws and ends the parse.
                    if (dept
                            .getString("rosterType")
                            .equalsIgnoreCase("General")) {
                        String deptName = dept.getString("deptName");
                        Integer variant = AppConstants.appVariant;
                        if (!this.seenDepartments.contains(deptName)) {
                            this.seenDepartments.add(deptName);

                            DepartmentUnit unit = new DepartmentUnit(
                                    deptName,
                                    dept.getString("unitName"),
                                    dept.optString("opdName", ""),
                                    dept.getString("location"),
                                    dept.getString("roomName"),
                                    dept
                                            .getString("unitDays")
                                            .replace(")", ")\n"),
                                    dept
                                            .getString("rosterType")
                            );
                            this.departments.add(unit);
                        }

                    }
                }
                Collections.sort(this.departments, new androidx.constraintlayout.core.f(this, 5));
                this.enquiry.adapter = new EnquiryAdapter(this.enquiry, this.enquiry, this.departments);
                this.enquiry.departmentList.setAdapter(this.enquiry.adapter);
            } catch (JSONException error) {
                error.printStackTrace();
            }
            return;
        default:
            this.enquiry.progressCard.setVisibility(View.GONE);
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject dept = array.getJSONObject(i);
                    // Same flow as mode 1 but keeping Special rosters; only this filter differs
                    // between the radio choices, not the request.
                    if (dept
                            .getString("rosterType")
                            .equalsIgnoreCase("Special")) {
                        String deptName = dept.getString("deptName");
                        Integer variant = AppConstants.appVariant;
                        if (!this.seenDepartments.contains(deptName)) {
                            this.seenDepartments.add(deptName);

                            DepartmentUnit unit = new DepartmentUnit(
                                    deptName,
                                    dept.getString("unitName"),
                                    dept.optString("opdName", ""),

                                    dept.getString("location"),
                                    dept.getString("roomName"),
                                    dept
                                            .getString("unitDays")
                                            .replace(")", ")\n"),
                                    dept
                                            .getString("rosterType")
                            );
                            this.departments.add(unit);
                        }
                    }
                }
                Collections.sort(this.departments, new androidx.constraintlayout.core.f(this, 6));
                this.enquiry.adapter = new EnquiryAdapter(this.enquiry, this.enquiry, this.departments);
                this.enquiry.departmentList.setAdapter(this.enquiry.adapter);
            } catch (JSONException error) {
                error.printStackTrace();
            }
            return;
    }
  }
}
