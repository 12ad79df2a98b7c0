package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.norrodor.sovary.qrscanner.profile.ProfileDialogChoiceListener;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Click listener for new patient registration.
 *
 * When linking is enabled and the patient has no ABHA number, a dialog offers
 * to create or link an ABHA ID. Otherwise a confirmation dialog for
 * registering a new patient is shown.
 */
public final class AbhaRequiredClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public AbhaRequiredClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null abhaNumber and an empty one both count as missing. With linking disabled the ABHA
        // check is skipped and the registration prompt always shows.
        if (AppConstants.linkingEnabled.booleanValue() && 
            ((this.fragment.session.getPatientDetails().abhaNumber == null || this.fragment.session.getPatientDetails().abhaNumber.equalsIgnoreCase("")))) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                builder.setMessage("According to Example Hospital, creating and linking your ABHA ID with your CR Number is mandatory. Please complete this process to ensure seamless access to services.");
                builder.setCancelable(true);
                // The positive button maps to choice 0 (create) and the negative button to choice
                // 1 (link). Only 0 is special-cased in AbhaDialogChoiceListener.
                builder.setPositiveButton("Create", new AbhaDialogChoiceListener(this, 0));
                builder.setNegativeButton("Link", new AbhaDialogChoiceListener(this, 1));
                builder.create().show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setMessage("Do you want to register a new patient?");
            // Choice 3 is handed to ProfileDialogChoiceListener as it stands. Cancel has no
            // listener, so it only dismisses the dialog.
            builder.setPositiveButton("Proceed", new ProfileDialogChoiceListener(this, 3));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
        }
    }
}
