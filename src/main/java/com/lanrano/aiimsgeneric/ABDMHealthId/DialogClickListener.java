package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/**
 * Mode 0 closes the dialog and re-enables submit for a retry. Any other mode closes it, opens
 * the patient home and finishes the screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AadhaarCreateHealthID activity;

    public DialogClickListener(AadhaarCreateHealthID activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {

            default:
                dialog.cancel();
                AadhaarCreateHealthID activity = this.activity;
                Intent intent = new Intent(activity, PatientDrawerHomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 0:
                dialog.cancel();
                this.activity.submitButton.setEnabled(true);
        }
    }
}
