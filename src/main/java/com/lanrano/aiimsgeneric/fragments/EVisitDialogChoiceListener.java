/*
 * Turns the Create or Link choice from the ABHA dialog of EVisitDeptClickListener into an activity
 * launch. That dialog appears only when linking is enabled and the patient has no ABHA number, and
 * it stands in front of the e-visit department list. One instance serves each button. It reads the
 * session of the owner's PatientHomeFragment and starts CreateAbhaActivity or LoginWithABHAAddress
 * with identical patient extras.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Dialog choice listener shown by {@link EVisitDeptClickListener} when the patient has no ABHA number.
 *
 * Choice 0 opens CreateAbhaActivity, any other choice opens LoginWithABHAAddress.
 */
public final class EVisitDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 0 means Create and anything else means Link. The button id given to onClick is ignored, so
     * this value alone decides the screen.
     */
    public final int choice;
    public final EVisitDeptClickListener owner;

    public EVisitDialogChoiceListener(EVisitDeptClickListener clickListener, int choice) {
        this.choice = choice;
        this.owner = clickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Example: the Link button is built with choice 1, which has no case label and so reaches
        // default.
        switch (this.choice) {
            case 0:
                // Closes the dialog before the new screen is started.
                dialogInterface.cancel();
                Intent createAbhaIntent = new Intent(this.owner.fragment.getActivity(), CreateAbhaActivity.class);
                createAbhaIntent.putExtra("mobileno", this.owner.fragment.session.getMobileNo());
                createAbhaIntent.putExtra("crno", this.owner.fragment.session.getCrNo());
                createAbhaIntent.putExtra("abhaAddress", this.owner.fragment.session.getAbhaAddress());
                createAbhaIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                createAbhaIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                // The hospital code is a literal repeated in each path, not a value from
                // AppConstants.
                createAbhaIntent.putExtra("abdmlinkHosCode", "27916");
                createAbhaIntent.putExtra("Fname", this.owner.fragment.session.getPatientDetails().firstName);
                createAbhaIntent.putExtra("Lname", this.owner.fragment.session.getPatientDetails().lastName);
                createAbhaIntent.putExtra("Address", this.owner.fragment.session.getPatientDetails().address);
                createAbhaIntent.putExtra("GenderCode", this.owner.fragment.session.getPatientDetails().genderCode);
                // The dialog is only shown when linkingEnabled is true, so on this path the check
                // passes unless that flag changed meanwhile.
                if (AppConstants.linkingEnabled.booleanValue()) {
                    createAbhaIntent.putExtra("intentForLinking", true);
                }
                // From here the user enters the ABHA flow; this listener never opens the
                // department list itself.
                this.owner.fragment.startActivity(createAbhaIntent);
                return;

            default:
                dialogInterface.cancel();
                // Same extras as the create path; only the target activity differs.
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
