/*
 * Serves several alert dialogs of the e-stamp screen, with mode choosing the action. Modes 0 to 2
 * cancel the dialog, open the login screen and finish the activity. Mode 3 opens the system
 * location settings, and any other mode cancels and finishes. EstampingActivity uses 2 for the
 * far-from-hospital notice, 3 for Grant Permission and 4 for Denied.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EstampingActivity activity;

    public DialogClickListener(EstampingActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        EstampingActivity activity = this.activity;

        switch (mode) {
            case 0:
                dialog.cancel();

                Intent intent = new Intent(activity, LoginMainScreenActivity.class);

                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                dialog.cancel();

                Intent loginIntent = new Intent(activity, LoginMainScreenActivity.class);

                activity.startActivity(loginIntent);
                activity.finish();
                return;
            case 2:
                dialog.cancel();

                Intent homeIntent = new Intent(activity, LoginMainScreenActivity.class);

                activity.startActivity(homeIntent);
                activity.finish();
                return;
            case 3:
                // Neither cancels the dialog nor finishes the activity, so the activity stays open
                // behind the settings screen.
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(settingsIntent);
                return;
            default:
                dialog.cancel();
                activity.finish();
                return;
        }
    }
}
