package com.lanrano.aiimsgeneric.DoctorDesk;

import com.google.android.material.tabs.TabLayout;
import com.lanrano.aiimsgeneric.StatusActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;

/** The request status tabs: Teleconsultation (0) lists the tele requests, Appointment (1) the appointments. */
public final class DeskTabListener implements TabLayout.OnTabSelectedListener {
    public final StatusActivity activity;
    public final int mode;

    public DeskTabListener(StatusActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Consultation selected = (Consultation) activity.facilitySpinner.getSelectedItem();
        if (selected == null) {
            activity.showEmptyState();
        } else if (tab.getPosition() == 1) {
            activity.fetchStatusByCode(selected.crNo);
        } else {
            StatusActivity.fetchRequests(activity, selected.crNo);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
