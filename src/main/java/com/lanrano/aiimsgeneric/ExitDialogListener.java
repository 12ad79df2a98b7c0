/*
 * One class serves both buttons of the exit dialog, and mode tells them apart.
 */
package com.lanrano.aiimsgeneric;

import android.content.DialogInterface;

/** The "exit application?" dialog of the patient choice: 1 (Yes) closes the app, 0 (No) stays. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final SelectCrActivity activity;
    public final int mode;

    public ExitDialogListener(SelectCrActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so its window is closed before any activity finishes.
        dialog.dismiss();
        if (mode == 1) {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            activity.finishAffinity();
        }
    }
}
