/*
 * Dialog button handler for the eVisitRequestList screen, with an action code fixed at creation.
 * Code 0 opens the system location settings, code 1 cancels the dialog and closes the screen, and
 * any other code dismisses it and closes the screen.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;
import android.content.Intent;

public final class VisitDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final eVisitRequestList activity;

    public VisitDialogClickListener(eVisitRequestList visitRequestList, int actionType) {
        this.actionType = actionType;
        this.activity = visitRequestList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionType) {
            case 0:
                this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            case 1:
                // cancel() also fires any cancel listener set on the dialog, while dismiss() in
                // the default branch does not.
                dialogInterface.cancel();
                this.activity.finish();
                return;
            default:
                dialogInterface.dismiss();
                this.activity.finish();
                return;
        }
    }
}
