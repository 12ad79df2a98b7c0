/*
 * Handles the buttons of dialogs raised by ResponseAbhaAddressCreationActivity, with the action
 * code fixed when the listener is built. Each branch first cancels the dialog. It then restarts
 * the login main screen, opens the ABHA login through the activity's static helper, or re-sends
 * the link request.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import com.norrodor.sovary.qrscanner.registrationwithabhanumber.ResponseAbhaAddressCreationActivity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

public final class AbhaDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ResponseAbhaAddressCreationActivity activity;

    public AbhaDialogClickListener(ResponseAbhaAddressCreationActivity responseAbhaAddressCreationActivity, int action) {
        this.action = action;
        this.activity = responseAbhaAddressCreationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // 0 and any unknown action return to the login screen
        switch (this.action) {
            case 0:
                dialog.cancel();
                // Starts the login main screen by class name with a fixed flag set, then finishes
                // the current activity so it is not left beneath it.
                this.activity.startActivity(new Intent()
                        .setComponent(new ComponentName(this.activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity"))
                        .addFlags(335544320));
                this.activity.finish();
                return;
            case 1:
                dialog.cancel();
                // Hands over to openLoginScreen, which copies this screen's extras into the ABHA
                // login intent.
                ResponseAbhaAddressCreationActivity.openLoginScreen(this.activity);
                return;
            // The Retry button of showLinkErrorDialog uses this action, which re-sends the link
            // request built from the same intent extras.
            case 2:
                dialog.cancel();
                this.activity.submitAbhaAddressRequest();
                return;
            // Also reached by action 3, the Redirect to Home button of showLinkErrorDialog.
            default:
                dialog.cancel();
                this.activity.startActivity(new Intent()
                        .setComponent(new ComponentName(this.activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity"))
                        .addFlags(335544320));
                this.activity.finish();
                return;
        }
    }
}
