/*
 * Handles a tap on a mode-1 row. It builds a five-part caret-joined string from the
 * PatientPrescription at the captured position and stores it as the adapter's selectedValue. It
 * then replaces the container's fragment with a PrescriptionImageFragment that receives the string
 * as "deptValue".
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PrescriptionImageFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PatientPrescription;
import com.karumi.dexter.R;

public final class ScanItemClickListener implements View.OnClickListener {
    public final PrescriptionListAdapter adapter;
    public final int position;

    public ScanItemClickListener(final PrescriptionListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final PrescriptionListAdapter adapter = this.adapter;
        final int position = this.position;
        // The first part is a fixed literal, followed by crNo, visitNo, episodeCode and
        // hospitalCode. This order differs from the detail listener's eleven-part string, so code
        // that reads deptValue must know which screen produced it.
        adapter.selectedValue = "hello" + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).crNo +
                                "^" + ((PatientPrescription) adapter.visibleItems.get(position)).visitNo + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).episodeCode + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).hospitalCode;
        // Create fragment
        final Fragment fragment = new PrescriptionImageFragment();
        final Bundle args = new Bundle();
        args.putString("deptValue", adapter.selectedValue);
        fragment.setArguments(args);

        // Replace fragment
        final FragmentManager fragmentManager = ((Activity) adapter.context).getFragmentManager();
        // No back-stack entry is added, so the list is gone once this commits.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }
}
