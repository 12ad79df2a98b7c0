/*
 * Handles two controls on the patient list screen, and the mode passed at construction fixes which
 * action an instance performs.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.view.View;

public final class PatientListClickListener implements View.OnClickListener {
    public final int mode;

    public final PatientListActivity activity;

    public PatientListClickListener(PatientListActivity patientListActivity, int mode) {
        this.mode = mode;
        this.activity = patientListActivity;
    }

    // Mode 0 returns to the dashboard, any other mode focuses the search field
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        PatientListActivity patientListActivity = this.activity;
        switch (mode) {
            case 0:
                int defaultIndex = PatientListActivity.NONE;
                // A fresh dashboard is started with fetchAllData set to false, and then this list
                // is finished, so Back does not return to it.
                Intent intent = new Intent(patientListActivity, DashboardActivity.class);
                intent.putExtra("fetchAllData", false);
                patientListActivity.startActivity(intent);
                patientListActivity.finish();
                break;
            default:
                // Focus in touch mode is enabled first, because requestFocus has no effect in
                // touch mode on a view that cannot take focus there.
                patientListActivity.searchView.setFocusableInTouchMode(true);
                patientListActivity.searchView.setFocusable(true);
                patientListActivity.searchView.requestFocus();
        }
    }
}
