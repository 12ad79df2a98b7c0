/*
 * Handles a tap on a mode-0 prescription row. It reads the PatientPrescription at the captured
 * position in the adapter's visible list and joins eleven of its fields with carets into the
 * adapter's selectedValue. It then swaps a PrescriptionDetailFragment into the container, passing
 * that string as its "deptValue" argument. The position is fixed when getView creates the
 * listener, so it indexes whatever list visibleItems refers to at click time.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PatientPrescription;
import com.karumi.dexter.R;

public final class PrescriptionItemClickListener implements View.OnClickListener {
    public final PrescriptionListAdapter adapter;
    public final int position;

    public PrescriptionItemClickListener(final PrescriptionListAdapter adapter,
                                         final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        final PrescriptionListAdapter adapter = this.adapter;
        final int position = this.position;
        // The field order is crNo, episodeCode, deptCode, visitNo, deptUnitCode, hospitalCode,
        // displayCode, name, visitType, seatId, dateTime. Readers of deptValue split on carets, so
        // a field that itself contains '^' shifts every later part by one.
        adapter.selectedValue = ((PatientPrescription) adapter.visibleItems.get(position)).crNo + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).episodeCode + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).deptCode + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).visitNo + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).deptUnitCode + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).hospitalCode + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).displayCode + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).name + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).visitType + "^" + ((PatientPrescription) adapter.visibleItems.get(position)).seatId + "^" +
                                ((PatientPrescription) adapter.visibleItems.get(position)).dateTime;
        // Create fragment
        final Fragment fragment = new PrescriptionDetailFragment();
        final Bundle args = new Bundle();
        // The detail fragment receives the joined string only through this argument bundle, under
        // the key "deptValue".
        args.putString("deptValue", adapter.selectedValue);
        fragment.setArguments(args);

        // Replace fragment
        final FragmentManager fragmentManager = ((Activity) adapter.context).getFragmentManager();
        // replace removes whatever fragment currently holds the container, including the list
        // itself. No back-stack entry is added, and commit runs the change asynchronously.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();


    }
}
