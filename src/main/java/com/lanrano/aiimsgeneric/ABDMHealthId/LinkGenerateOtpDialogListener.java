/*
 * LinkGenerateOtpCallback passes 0 for status "0" and 1 for other non-success statuses. Because
 * both branches run the same steps, the variant does not change what happens.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/**
 * OK handler for the generate-OTP error dialogs. Both variants clear the health ID and auth method
 * fields, start an Intent for the patient home, then finish.
 */
public final class LinkGenerateOtpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 selects the first branch; any other value falls to the default branch.
     */
    public final int variant;
    public final LinkGenerateOTP activity;

    public LinkGenerateOtpDialogListener(LinkGenerateOTP activity, int variant1) {
        variant = variant1;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: {
                // The dialog is cancelled before the inputs are cleared and the activity leaves
                // for the patient home.
                dialog.cancel();
                LinkGenerateOTP activity = this.activity;
                activity.healthIdInput.setText("");
                activity.authMethodInput.setText("");


                activity.startActivity(new Intent(activity, PatientDrawerHomeActivity.class));
                activity.finish();

                return;
            }
            default: {
                dialog.cancel();
                LinkGenerateOTP activity = this.activity;
                activity.healthIdInput.setText("");
                activity.authMethodInput.setText("");

                activity.startActivity(new Intent(activity, PatientDrawerHomeActivity.class));
                activity.finish();
            }
        }
    }
}
