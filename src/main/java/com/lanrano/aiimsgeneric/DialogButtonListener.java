/*
 * Closes or restarts the registration screen when the user presses a button on a registration
 * alert dialog. The registration reply handler creates one listener per dialog button and passes
 * an action code. onClick always cancels the dialog first. Depending on the code, it then does
 * nothing more, finishes the activity, or starts a new RegistrationActivity and finishes the
 * current one.
 */
package com.lanrano.aiimsgeneric;

import android.content.DialogInterface;
import android.content.Intent;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;
    public final RegistrationActivity activity;

    public DialogButtonListener(RegistrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Codes 0 and 3 finish the activity. Codes 1, 4 and 8 restart the screen. Codes 2, 5, 6
        // and 7 only close the dialog. Any other code, such as the 9 passed for one Cancel button,
        // reaches default and also only closes the dialog.
        switch (this.action) {
            case 0:
                dialog.cancel();
                this.activity.finish();
                break;

            case 1:
                dialog.cancel();
                this.activity.startActivity(new Intent(this.activity, RegistrationActivity.class));
                this.activity.finish();
                break;

            case 2:
                dialog.cancel();
                break;

            case 3:
                dialog.cancel();
                this.activity.finish();
                break;

            case 4:
                dialog.cancel();
                this.activity.startActivity(new Intent(this.activity, RegistrationActivity.class));
                this.activity.finish();
                break;

            case 5:
                dialog.cancel();
                break;

            case 6:
                dialog.cancel();
                break;

            case 7:
                dialog.cancel();
                break;
            case 8:
                dialog.cancel();
                this.activity.startActivity(new Intent(this.activity, RegistrationActivity.class));
                this.activity.finish();
                break;
            default:
                dialog.cancel();
        }
    }
}
