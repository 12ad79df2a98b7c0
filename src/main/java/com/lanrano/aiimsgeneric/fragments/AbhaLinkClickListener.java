/*
 * Handles a tap on the ABHA link action of PatientHomeFragment by checking whether the session
 * already holds an ABHA address. A missing or empty address shows a Create/Link dialog whose
 * buttons are served by AbhaLoginDialogChoiceListener. A stored address goes straight to
 * LoginWithABHAAddress with the patient's session data.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Click listener for ABHA linking.
 *
 * With a stored ABHA address, LoginWithABHAAddress is opened directly.
 * Without one, a dialog offers to create or link a Health ID.
 */
public final class AbhaLinkClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public AbhaLinkClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The null test runs first, so equalsIgnoreCase is never called on null. Only an exactly
        // empty string counts as missing, so a whitespace-only value is treated as an address.
        if (this.fragment.session.getAbhaAddress() == null || 
            this.fragment.session.getAbhaAddress().equalsIgnoreCase("")) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                    builder.setMessage("Do you like Create or Link Health ID ?");
                    builder.setCancelable(true);
                    // The second argument picks the target: 0 opens CreateAbhaActivity, 1 opens
                    // LoginWithABHAAddress.
                    builder.setPositiveButton("Create", new AbhaLoginDialogChoiceListener(this, 0));
                    builder.setNegativeButton("Link", new AbhaLoginDialogChoiceListener(this, 1));
                    builder.create().show();
        } else {
            Intent loginIntent = new Intent(this.fragment.getActivity(), LoginWithABHAAddress.class);
            loginIntent.putExtra("mobileno", this.fragment.session.getMobileNo());
            loginIntent.putExtra("crno", this.fragment.session.getCrNo());
            loginIntent.putExtra("abhaAddress", this.fragment.session.getAbhaAddress());
            loginIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
            loginIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
            loginIntent.putExtra("abdmlinkHosCode", "27916");
            loginIntent.putExtra("Fname", this.fragment.session.getPatientDetails().firstName);
            loginIntent.putExtra("Lname", this.fragment.session.getPatientDetails().lastName);
            loginIntent.putExtra("Address", this.fragment.session.getPatientDetails().address);
            loginIntent.putExtra("GenderCode", this.fragment.session.getPatientDetails().genderCode);
            if (AppConstants.linkingEnabled.booleanValue()) {
                // The dialog paths set this extra to true. This direct login sends false when
                // linking is enabled and omits it otherwise.
                loginIntent.putExtra("intentForLinking", false);
            }
            this.fragment.startActivity(loginIntent);
        }
    }
}
