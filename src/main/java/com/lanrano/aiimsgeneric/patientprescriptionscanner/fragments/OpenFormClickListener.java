/*
 * On tap, reads the detail fragment's deptValue, splits it on carets, and replaces the container
 * with a PatientListFragment constructed with 0.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments;

import android.view.View;

import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.karumi.dexter.R;

public final class OpenFormClickListener implements View.OnClickListener {
    public final PrescriptionDetailFragment fragment;

    public OpenFormClickListener(final PrescriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        final PrescriptionDetailFragment fragment = this.fragment;
        final String replace = fragment.deptValue;
        // Carets are turned into '#' before splitting because split takes a regex, in which a bare
        // '^' is an anchor. A null deptValue throws here, before any navigation happens.
        final String inputDeptValueData = replace.replaceAll("\\^", "#");
        final String[] splitStr = inputDeptValueData.split("#");

        final PatientListFragment formFragment = new PatientListFragment(0);

        fragment.getFragmentManager().beginTransaction().replace(R.id.container,
                formFragment).commit();
    }
}
