/*
 * Click handler that swaps the container to a new DoctorReportFragment; MyReportsListFragment
 * attaches it to its btn_back button.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.LabReports.DoctorReportFragment;
import com.karumi.dexter.R;

public final class OpenReportTableClickListener implements View.OnClickListener {
    public final MyReportsListFragment fragment;

    public OpenReportTableClickListener(MyReportsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = new DoctorReportFragment();
        // The host fragment's manager is used, so the click must arrive while that fragment is
        // attached. Otherwise the manager is null.
        FragmentManager manager = this.fragment.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }
}
