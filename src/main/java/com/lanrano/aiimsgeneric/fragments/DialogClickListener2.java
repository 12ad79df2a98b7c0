/*
 * Handles a dialog button for PatientHomeFragment using the actionId fixed at construction,
 * ignoring the index passed to onClick. Id 0 calls loadPatientData.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;

/**
 * Dialog button handler. Action 0 reloads the features, and any other id closes the host activity.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int actionId;
    public final PatientHomeFragment fragment;

    public DialogClickListener2(PatientHomeFragment caller, int i) {
        this.actionId = i;
        this.fragment = caller;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                this.fragment.loadPatientData();
                return;
            default:
                // getActivity() returns null once the fragment is detached, and the check then
                // skips finish().
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().finish();
                }
                return;
        }
    }
}
