package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsgeneric.LabReports.Trends.MyReportsListFragment;
import com.karumi.dexter.R;

/**
 * Opens MyReportsListFragment in the activity's container.
 */
public final class OpenTrendsClickListener implements View.OnClickListener {

    public final DoctorReportFragment fragment;

    public OpenTrendsClickListener(DoctorReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyReportsListFragment fragment1 = new MyReportsListFragment();
        // Uses the activity's fragment manager, so the trends list takes the container holding
        // this fragment. requireActivity throws if the fragment is detached.
        FragmentManager fm = this.fragment.requireActivity().getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        fragmentTransaction.e(R.id.container, fragment1, null);
        fragmentTransaction.h(false);
    }
}
