/*
 * One instance serves one dialog button, with its action chosen by option.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Buttons of the profile's dialogs. 0: retry loading the profile. 4: retry linking the ABHA with
 * the CR number. 1, 5 and others: back to the app's home.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    public final int option;

    public OptionClickListener(ProfileActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it never stays over the screen that the action reloads
        // or leaves.
        dialog.cancel();
        switch (option) {
            case 0:
                // Runs the activity's start step again to reload the profile.
                activity.onStart();
                break;
            case 4:
                // Calls the static populateProfile with this activity.
                ProfileActivity.populateProfile(activity);
                break;
            default:
                // The home screen is named as a component string, so renaming that class breaks
                // this route. NEW_TASK with CLEAR_TOP brings it forward with the screens above it
                // removed.
                activity.startActivity(new Intent()
                        .setComponent(new ComponentName(activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }
}
