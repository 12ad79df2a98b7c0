/*
 * Resets LinkVerifyHealthId after a failed lookup so the user can try again. It empties the health
 * ID input, moves focus back to it and re-enables the verify button. Variant 0 also toggles the
 * consent check box.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;

public final class LinkVerifyHealthIdDialogListener  implements DialogInterface.OnClickListener {
    public final int variant;
    public final LinkVerifyHealthId activity;

    public LinkVerifyHealthIdDialogListener(LinkVerifyHealthId activity,int i) {
        this.variant = i;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int id) {

        switch (variant)
        {
            case 0:

                dialog.cancel();
                LinkVerifyHealthId activity = this.activity;
                activity.healthIdInput.setText("");
                activity.healthIdInput.requestFocus();
                // toggle() flips the current state rather than setting it, so a checked box
                // becomes unchecked and an unchecked one becomes checked.
                activity.consentCheckBox.toggle();
                activity.verifyButton.setEnabled(true);
            break;
            default:{
                dialog.cancel();
                // This reuses the local declared in case 0, since all cases of a switch share one
                // scope.
                activity = this.activity;
                activity.healthIdInput.setText("");
                activity.healthIdInput.requestFocus();
                activity.verifyButton.setEnabled(true);
            }
        }

    }
}
