/*
 * Turns a Create or Link choice from the mandatory-ABHA dialog into an activity launch.
 * AbhaRequiredClickListener builds two instances, one for each dialog button. Through its owner,
 * this listener reaches the host PatientHomeFragment to read the session and to start the
 * activity. Both paths copy the same patient fields and AppConstants flags into the intent, so the
 * two target screens receive matching extras.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Dialog choice listener shown by {@link AbhaRequiredClickListener} when the patient has no ABHA number.
 *
 * Choice 0 opens CreateAbhaActivity, any other choice opens LoginWithABHAAddress.
 * Both pass the patient's session data and ABHA linking flags as extras.
 */
public final class AbhaDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: 0 for the Create button, 1 for Link. The button id passed to onClick
     * is not consulted.
     */
    public final int choice;
    /**
     * Source of the fragment, and through it the session, read on each click.
     */
    public final AbhaRequiredClickListener owner;

    public AbhaDialogChoiceListener(AbhaRequiredClickListener clickListener, int choice) {
        this.choice = choice;
        this.owner = clickListener;
    }

    @Override// android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any value other than 0, such as 1 for the Link button, falls to the default branch.
        switch (this.choice) {
            case 0:
                // Closes the dialog before the next screen is started.
                dialogInterface.cancel();
                Intent createAbhaIntent = new Intent(this.owner.fragment.getActivity(), CreateAbhaActivity.class);
                createAbhaIntent.putExtra("mobileno", this.owner.fragment.session.getMobileNo());
                createAbhaIntent.putExtra("crno", this.owner.fragment.session.getCrNo());
                createAbhaIntent.putExtra("abhaAddress", this.owner.fragment.session.getAbhaAddress());
                createAbhaIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                createAbhaIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                // The same literal hospital code is sent on both paths; it is not read from
                // AppConstants.
                createAbhaIntent.putExtra("abdmlinkHosCode", "27916");
                // getPatientDetails() is called once per field, so the name, address and gender
                // values are read at click time from what the session then holds.
                createAbhaIntent.putExtra("Fname", this.owner.fragment.session.getPatientDetails().firstName);
                createAbhaIntent.putExtra("Lname", this.owner.fragment.session.getPatientDetails().lastName);
                createAbhaIntent.putExtra("Address", this.owner.fragment.session.getPatientDetails().address);
                createAbhaIntent.putExtra("GenderCode", this.owner.fragment.session.getPatientDetails().genderCode);
                // When linking is disabled, the intentForLinking extra is left out entirely rather
                // than set to false.
                if (AppConstants.linkingEnabled.booleanValue()) {
                    createAbhaIntent.putExtra("intentForLinking", true);
                }
                this.owner.fragment.startActivity(createAbhaIntent);
                return;

            // Same extras as the Create path; only the target activity differs.
            default:
                dialogInterface.cancel();
                Intent linkAbhaIntent = new Intent(this.owner.fragment.getActivity(), LoginWithABHAAddress.class);
                linkAbhaIntent.putExtra("mobileno", this.owner.fragment.session.getMobileNo());
                linkAbhaIntent.putExtra("crno", this.owner.fragment.session.getCrNo());
                linkAbhaIntent.putExtra("abhaAddress", this.owner.fragment.session.getAbhaAddress());
                linkAbhaIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                linkAbhaIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                linkAbhaIntent.putExtra("abdmlinkHosCode", "27916");
                linkAbhaIntent.putExtra("Fname", this.owner.fragment.session.getPatientDetails().firstName);
                linkAbhaIntent.putExtra("Lname", this.owner.fragment.session.getPatientDetails().lastName);
                linkAbhaIntent.putExtra("Address", this.owner.fragment.session.getPatientDetails().address);
                linkAbhaIntent.putExtra("GenderCode", this.owner.fragment.session.getPatientDetails().genderCode);
                if (AppConstants.linkingEnabled.booleanValue()) {
                    linkAbhaIntent.putExtra("intentForLinking", true);
                }
                this.owner.fragment.startActivity(linkAbhaIntent);
                return;
        }
    }
}
