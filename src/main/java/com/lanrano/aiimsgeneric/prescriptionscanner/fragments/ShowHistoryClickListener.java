/*
 * Click handler that opens PatientDetailsFragment in R.id.container, passing the first
 * caret-separated field of the scan fragment's deptValue under "crno". It then makes the bottom
 * navigation visible.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.R;

public final class ShowHistoryClickListener implements View.OnClickListener {
    public final PrescriptionScanFragment fragment;
    public final BottomNavigationView bottomNav;

    public ShowHistoryClickListener(PrescriptionScanFragment fragment, BottomNavigationView bottomNav) {
        this.fragment = fragment;
        this.bottomNav = bottomNav;
    }

    @Override
    public void onClick(View view) {
        Fragment patientFragment = new PatientDetailsFragment();
        Bundle bundle = new Bundle();
        // Carets become '#' before splitting, so both characters act as separators; "123^4^5"
        // gives words[0] "123", and a value with neither character gives the whole string.
        String[] words = fragment.deptValue.replaceAll("\\^", "#").split("#");
        bundle.putString("crno", words[0]);
        patientFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, patientFragment);
        fragmentTransaction.commit();
        // This runs right after commit(), which only schedules the transaction, so it happens
        // before the new fragment's view is created.
        bottomNav.setVisibility(View.VISIBLE);
    }
}
