/*
 * Reloads the screen when the dialog's Ok button is tapped.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.mlkit.common.model.d;

/**
 * The "Ok" button of the appointment-cancelled dialog (com.google.mlkit.common.model.d, default
 * kind): the dialog closes itself; the list screen is opened again so that it shows the change.
 */
public final class CancelDialogOkListener implements View.OnClickListener {
    private final d handler;

    public CancelDialogOkListener(d handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The handler's b_2 must be an AppointmentAdapter, or this cast throws. Only an Activity
        // context is recreated; any other context makes the tap do nothing here.
        Context context = ((AppointmentAdapter) handler.b_2).context;
        if (context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }
}
