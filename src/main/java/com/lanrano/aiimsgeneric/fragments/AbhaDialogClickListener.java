/*
 * Closes the dialog and then launches one of two screens. Which screen depends on the actionId
 * fixed at construction, not on the button index the dialog passes in. Id 0 opens
 * CreateAbhaActivity and any other id opens LoginWithABHAAddress. Both get the same extras, read
 * from the session of the fragment held by the AbhaCheckClickListener and from static flags in
 * AppConstants.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class AbhaDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor, so one class can serve both dialog buttons.
     */
    public final int actionId;
    /**
     * Gives access to the fragment whose session fills the intent. That fragment must still be
     * attached when the click arrives, because the intent is built from its getActivity().
     */
    public final AbhaCheckClickListener host;

    public AbhaDialogClickListener(AbhaCheckClickListener caller, int i) {
        this.actionId = i;
        this.host = caller;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AbhaCheckClickListener host = this.host;
        switch (this.actionId) {
            case 0:
                dialogInterface.cancel();
                Intent intent = new Intent(host.fragment.getActivity(), CreateAbhaActivity.class);
                intent.putExtra("mobileno", host.fragment.session.getMobileNo());
                intent.putExtra("crno", host.fragment.session.getCrNo());
                intent.putExtra("abhaAddress", host.fragment.session.getAbhaAddress());
                // AppConstants values are static and are read at click time, not when the listener
                // is built. A flag changed after construction is therefore still picked up.
                intent.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                intent.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                intent.putExtra("abdmlinkHosCode", "27916");
                // Each getPatientDetails() call reads the session again, so all four name and
                // address extras come from whatever the session holds at this moment.
                intent.putExtra("Fname", host.fragment.session.getPatientDetails().firstName);
                intent.putExtra("Lname", host.fragment.session.getPatientDetails().lastName);
                intent.putExtra("Address", host.fragment.session.getPatientDetails().address);
                intent.putExtra("GenderCode", host.fragment.session.getPatientDetails().gender);
                // The extra is added only when the flag is set, so otherwise the key is absent
                // rather than carrying false.
                if(AppConstants.intentForLinking)intent.putExtra("intentForLinking", true);
                host.fragment.startActivity(intent);
                return;
            // Every actionId other than 0 lands here and sends the same extras as case 0, but to
            // LoginWithABHAAddress.
            default:
                dialogInterface.cancel();
                Intent intent2 = new Intent(host.fragment.getActivity(), LoginWithABHAAddress.class);
                intent2.putExtra("mobileno", host.fragment.session.getMobileNo());
                intent2.putExtra("crno", host.fragment.session.getCrNo());
                intent2.putExtra("abhaAddress", host.fragment.session.getAbhaAddress());
                intent2.putExtra("abdmlinkConfirm", AppConstants.abdmLinkConfirm);
                intent2.putExtra("abhaLinkingStatus", AppConstants.abhaLinkingStatus);
                intent2.putExtra("abdmlinkHosCode", "27916");
                intent2.putExtra("Fname", host.fragment.session.getPatientDetails().firstName);
                intent2.putExtra("Lname", host.fragment.session.getPatientDetails().lastName);
                intent2.putExtra("Address", host.fragment.session.getPatientDetails().address);
                intent2.putExtra("GenderCode", host.fragment.session.getPatientDetails().gender);
                if(AppConstants.intentForLinking)intent2.putExtra("intentForLinking", true);
                host.fragment.startActivity(intent2);
                return;
        }
    }
}
