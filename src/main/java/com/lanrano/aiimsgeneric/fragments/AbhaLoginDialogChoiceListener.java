/*
 * Turns the Create or Link choice from AbhaLinkClickListener's dialog, which appears only when the
 * session has no ABHA address, into an activity launch. Each dialog button gets its own instance.
 * On click, the listener reads the session of the owner's PatientHomeFragment and fills an intent
 * with the same patient fields and AppConstants flags on both paths. It then starts either
 * CreateAbhaActivity or LoginWithABHAAddress from that fragment.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Dialog choice listener shown by {@link AbhaLinkClickListener} when no ABHA address is stored.
 *
 * Choice 0 opens CreateAbhaActivity, any other choice opens LoginWithABHAAddress.
 */
public final class AbhaLoginDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 0 for Create, 1 for Link. It is set once in the constructor and used instead of the button
     * id given to onClick.
     */
    public final int choice;
    public final AbhaLinkClickListener owner;

    public AbhaLoginDialogChoiceListener(AbhaLinkClickListener clickListener, int choice) {
        this.choice = choice;
        this.owner = clickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 selects creation; 1 and any other value take the login path.
        switch (this.choice) {
            case 0:
                // Closes the dialog before launching the next screen.
                dialogInterface.cancel();
                Intent createAbhaIntent = new Intent(this.owner.fragment.getActivity(), CreateAbhaActivity.class);
                createAbhaIntent.putExtra("mobileno", this.owner.fragment.session.getMobileNo());
                createAbhaIntent.putExtra("crno", this.owner.fragment.session.getCrNo());
                // The dialog is shown only when the session address was null or empty, so unless
                // the session changed meanwhile, this extra carries that missing value.
                createAbhaIntent.putExtra("abhaAddress", this.owner.fragment.session.getAbhaAddress());
                createAbhaIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                createAbhaIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                createAbhaIntent.putExtra("abdmlinkHosCode", "27916");
                createAbhaIntent.putExtra("Fname", this.owner.fragment.session.getPatientDetails().firstName);
                createAbhaIntent.putExtra("Lname", this.owner.fragment.session.getPatientDetails().lastName);
                createAbhaIntent.putExtra("Address", this.owner.fragment.session.getPatientDetails().address);
                createAbhaIntent.putExtra("GenderCode", this.owner.fragment.session.getPatientDetails().genderCode);
                // With linking disabled, the extra is absent instead of false. With it enabled,
                // both dialog paths send true.
                if (AppConstants.linkingEnabled.booleanValue()) {
                    createAbhaIntent.putExtra("intentForLinking", true);
                }
                this.owner.fragment.startActivity(createAbhaIntent);
                return;

            default:
                dialogInterface.cancel();
                // Same extras as the create path, sent to the login screen instead.
                Intent loginAbhaIntent = new Intent(this.owner.fragment.getActivity(), LoginWithABHAAddress.class);
                loginAbhaIntent.putExtra("mobileno", this.owner.fragment.session.getMobileNo());
                loginAbhaIntent.putExtra("crno", this.owner.fragment.session.getCrNo());
                loginAbhaIntent.putExtra("abhaAddress", this.owner.fragment.session.getAbhaAddress());
                loginAbhaIntent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                loginAbhaIntent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                loginAbhaIntent.putExtra("abdmlinkHosCode", "27916");
                loginAbhaIntent.putExtra("Fname", this.owner.fragment.session.getPatientDetails().firstName);
                loginAbhaIntent.putExtra("Lname", this.owner.fragment.session.getPatientDetails().lastName);
                loginAbhaIntent.putExtra("Address", this.owner.fragment.session.getPatientDetails().address);
                loginAbhaIntent.putExtra("GenderCode", this.owner.fragment.session.getPatientDetails().genderCode);
                if (AppConstants.linkingEnabled.booleanValue()) {
                    loginAbhaIntent.putExtra("intentForLinking", true);
                }
                this.owner.fragment.startActivity(loginAbhaIntent);
                return;
        }
    }
}
