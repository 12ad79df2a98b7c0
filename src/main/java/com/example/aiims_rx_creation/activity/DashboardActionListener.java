/*
 * Retries one dashboard fetch step from a dialog button. It shows the progress indicator, maps the
 * action string given at construction to a step number, and calls the matching DashboardActivity
 * fetch. The error handlers in the other dashboard callbacks pass these same action keys to
 * showFetchError.
 */
package com.example.aiims_rx_creation.activity;

import android.content.DialogInterface;

import com.example.aiims_rx_creation.util.AppConstants;

public final class DashboardActionListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;
    public final String action;

    public DashboardActionListener(DashboardActivity dashboardActivity, String str) {
        this.activity = dashboardActivity;
        this.action = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = DashboardActivity.defaultSelection;
        DashboardActivity dashboardActivity = this.activity;
        dashboardActivity.setProgressVisible(true);
        String str = this.action;
        str.getClass();
        // The value -1 stays for any unrecognised action. That falls to the default branch, which
        // fetches nothing and leaves the progress indicator showing.
        int i3 = -1;
        switch (str) {
            case "fetchFrequency":
                i3 = 0;
                break;
            case "fetchData":
                i3 = 1;
                break;
            case "fetchTestNames":
                i3 = 2;
                break;
            case "fetchDrugNames":
                i3 = 3;
                break;
            case "fetchDoseNames":
                i3 = 4;
                break;
        }
        switch (i3) {
            case 0:
                dashboardActivity.fetchTestData();
                return;
            case 1:
                dashboardActivity.fetchQrLinkData();
                return;
            case 2:
                dashboardActivity.fetchAllData();
                return;
            case 3:
                dashboardActivity.fetchEstampingData();
                return;
            case 4:
                // Sends the dose-name request directly as a mode 1 DashboardRequest. Its form
                // carries the stored hospital code and "0" for seat, department and unit.
                // DashboardCallback mode 0 handles both the reply and the error.
                com.google.firebase.b.i(dashboardActivity).add(new DashboardRequest(dashboardActivity, AppConstants.DOSE_NAMES_URL, new DashboardCallback(dashboardActivity, 0), new DashboardCallback(dashboardActivity, 0), 1));
                return;
            default:
                return;
        }
    }
}
