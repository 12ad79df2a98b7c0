/*
 * Click handler that swaps the container of the DoctorReportFragment's host activity over to a new
 * MyReportsListFragment, which shows the trends list.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.karumi.dexter.R;

public final class OpenTrendsClickListener implements View.OnClickListener {

    public final DoctorReportFragment fragment;

    public OpenTrendsClickListener(DoctorReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyReportsListFragment fragment1 = new MyReportsListFragment();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        FragmentManager fm = this.fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment1);
        // The swap is not added to the back stack, so back cannot undo it.
        fragmentTransaction.commit();
    }
}
