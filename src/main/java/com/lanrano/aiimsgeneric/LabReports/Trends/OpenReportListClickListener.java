/*
 * Click handler for the report-table screen's back button: it replaces whatever fragment is in
 * R.id.container with a new MyReportsListFragment.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.karumi.dexter.R;

public final class OpenReportListClickListener implements View.OnClickListener {
    public final ReportTableFragment fragment;

    public OpenReportListClickListener(ReportTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = new MyReportsListFragment();
        FragmentManager manager = this.fragment.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // There is no addToBackStack call, so the system back key does not return to the replaced
        // fragment, and the commit runs asynchronously.
        transaction.commit();
    }
}
