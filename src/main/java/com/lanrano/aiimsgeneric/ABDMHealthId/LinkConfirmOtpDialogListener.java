/*
 * The callback picks the variant from the server status: 0 for status "0" and 1 for any other
 * non-success status. Variant 0 only cancels and navigates. The default branch, taken for every
 * value other than 0, also empties LinkConfirmOTP's health ID and OTP inputs before it navigates.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/**
 * OK handler for the confirm-OTP error dialogs. Both variants close the dialog, start an Intent
 * for the patient home and finish.
 */
public final class LinkConfirmOtpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 selects the first branch; every other value runs the default branch.
     */
    public final int variant;
    public final LinkConfirmOTP activity;

    public LinkConfirmOtpDialogListener(LinkConfirmOTP activity, int variant1) {
        variant = variant1;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: {
                LinkConfirmOTP activity = this.activity;
                dialog.cancel();
                activity.startActivity(new Intent(activity, PatientDrawerHomeActivity.class));
                // Finishing removes the OTP screen, so Back from the patient home does not return
                // to it.
                activity.finish();
                return;
            }
            default: {
                LinkConfirmOTP activity = this.activity;
                dialog.cancel();
                activity.healthIdInput.setText("");
                activity.otpInput.setText("");
                activity.startActivity(new Intent(activity, PatientDrawerHomeActivity.class));
                activity.finish();
                return;
            }
        }
    }
}
