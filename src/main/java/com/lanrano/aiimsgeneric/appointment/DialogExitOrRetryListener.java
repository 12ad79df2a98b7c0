/*
 * Handles a dialog button on the slot screen: action 0 closes the activity, and any other value
 * asks it to retry its request.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;

public final class DialogExitOrRetryListener implements DialogInterface.OnClickListener {
    public final int action;
    public final OPDAppointmentSlotSelectionActivity activity;

    public DialogExitOrRetryListener(OPDAppointmentSlotSelectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                activity.retryRequest();
                break;
        }
    }
}
