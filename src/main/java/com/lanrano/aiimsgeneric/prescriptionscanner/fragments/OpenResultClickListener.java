package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.karumi.dexter.R;

/**
 * Back button for the patient details screen. It swaps in the doctor home screen.
 */
public final class OpenResultClickListener implements View.OnClickListener {
        public final PatientDetailsFragment owner;

        public OpenResultClickListener(PatientDetailsFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {

            Fragment newFragment = new DoctorHomeFragment();

            // Replace whatever is in the fragment_container view with this
            // fragment, and add the transaction to the back stack

            FragmentTransaction transaction = owner.requireActivity().getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.container, newFragment);
            // With this entry, Back from the home screen returns to the patient details.
            transaction.addToBackStack(null);

            // Commit the transaction
            transaction.commit();
        }
    }
