/*
 * Click handler for one row of a PrescriptionListAdapter list. On click it joins fields of the
 * clicked PatientPrescription into a caret-separated string and stores it in
 * adapter.selectedValue. It then opens a PrescriptionDetailFragment in R.id.container with that
 * string as its argument.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters.PrescriptionListAdapter;
import com.lanrano.aiimsgeneric.prescriptionscanner.fragments.PrescriptionDetailFragment;
import com.lanrano.aiimsgeneric.patientprescriptionscanner.model.PatientPrescription;
import com.karumi.dexter.R;

public final class PatientPrescriptionClickListener implements View.OnClickListener {
        /**
         * Index into adapter.visibleItems. It is fixed at construction and read only at click
         * time, so it must still point at the intended row.
         */
        public final int position;
        public final PrescriptionListAdapter adapter;

        public PatientPrescriptionClickListener(PrescriptionListAdapter adapter, int position) {
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {

            // The fixed token "hello" comes first, then crNo, deptCode, episodeCode and
            // patientName, each after a '^'; crNo 123, deptCode 4, episodeCode 5 and name A give
            // hello^123^4^5^A.
            adapter.selectedValue = "hello" + "^" +((PatientPrescription) adapter.visibleItems.get(position)).crNo + "^" +((PatientPrescription) adapter.visibleItems.get(position)).deptCode + "^" +((PatientPrescription) adapter.visibleItems.get(position)).episodeCode  + "^" +((PatientPrescription) adapter.visibleItems.get(position)).patientName;
            // set Fragmentclass Arguments
            PrescriptionDetailFragment fragMobile = new PrescriptionDetailFragment();
            Bundle bundle = new Bundle();

            bundle.putString("deptValue", adapter.selectedValue);

            fragMobile.setArguments(bundle);

            // Needs adapter.context to be an AppCompatActivity; any other context throws
            // ClassCastException.
            FragmentManager fragmentManager = ((AppCompatActivity)adapter.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Not added to the back stack, so Back does not undo this replacement.
            fragmentTransaction.replace(R.id.container, fragMobile);
            fragmentTransaction.commit();
        }
    }
