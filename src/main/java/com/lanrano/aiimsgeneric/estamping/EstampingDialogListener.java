/*
 * Undoes the waiting state after a failed payment start by dismissing the alert and hiding the
 * activity's progress view; the mode value is stored but plays no part in the click.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.content.DialogInterface;

/**
 * OK of the "Payment Gateway initiation FAILED" alerts: closes the alert and hides the spinner,
 * so the payment can be tried again from the e-stamp screen.
 */
public final class EstampingDialogListener implements DialogInterface.OnClickListener {
    public final EstampingActivity activity;
    public final int mode;

    public EstampingDialogListener(final EstampingActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        // The activity's field is read directly, so the activity must have set progressView before
        // any alert using this listener is shown.
        this.activity.progressView.setVisibility(android.view.View.GONE);
    }
}
