/*
 * Reloads StatusActivity's list for the patient chosen in its spinner, using the selected tab to
 * decide which fetch runs. On a request error it switches the screen to its empty state and hands
 * the error to g0.s.
 */
package com.lanrano.aiimsgeneric;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

import kotlin.reflect.g0;

/**
 * Request status screen: mode 0 is its pull-to-refresh (the chosen patient's list again); the
 * other modes are its requests' error listeners (empty state and the network error).
 */
public final class StatusActivityListener implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    public final StatusActivity activity;
    public final int mode;

    public StatusActivityListener(StatusActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onRefresh() {
        Consultation selected = (Consultation) activity.facilitySpinner.getSelectedItem();
        // With no selected item there is no CR number to fetch, so the refresh indicator started
        // by the swipe is stopped here.
        if (selected == null) {
            activity.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Tab 1 uses fetchStatusByCode; every other tab, tab 0 included, reloads through the
        // static fetchRequests.
        if (activity.tabLayout.getSelectedTabPosition() == 1) {
            activity.fetchStatusByCode(selected.crNo);
        } else {
            StatusActivity.fetchRequests(activity, selected.crNo);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // showEmptyState runs before the error is passed to g0.s, and both steps happen the same
        // way whatever the mode.
        activity.showEmptyState();
        g0.s(activity, error);
    }
}
