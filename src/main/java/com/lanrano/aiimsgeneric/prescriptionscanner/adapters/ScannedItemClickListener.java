/*
 * Opens the scanned pages of one visit row when it is tapped. The listener builds a caret-joined
 * key from the visit, stores it on the adapter and passes it to a new PrescriptionDetailFragment,
 * which replaces the current screen.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.prescriptionscanner.model.Prescription;
import com.lanrano.aiimsnagpur.R;

/**
 * A visit row of the doctor's scanned-prescription list (PrescriptionListAdapter mode 2): opens
 * the visit's pages ("hello^crNo^visitNo^episodeCode^hospitalCode").
 */
public final class ScannedItemClickListener implements View.OnClickListener {
    public final PrescriptionListAdapter adapter;
    public final int position;

    public ScannedItemClickListener(PrescriptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the row is bound and is looked up in visibleItems only at
        // click time. The entry at that index must be a Prescription.
        Prescription visit = (Prescription) adapter.visibleItems.get(position);
        // For example, crNo C1, visitNo 2, episodeCode E and hospitalCode H give "hello^C1^2^E^H".
        // The key is kept on the adapter as well as passed on.
        adapter.selectedValue = "hello^" + visit.crNo + "^" + visit.visitNo + "^" + visit.episodeCode + "^" + visit.hospitalCode;
        Fragment fragment = new PrescriptionDetailFragment();
        Bundle args = new Bundle();
        args.putString("deptValue", adapter.selectedValue);
        // The adapter's context must be a FragmentActivity. Adding the transaction to the back
        // stack lets Back return to the list.
        fragment.setArguments(args);
        ((FragmentActivity) adapter.context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
