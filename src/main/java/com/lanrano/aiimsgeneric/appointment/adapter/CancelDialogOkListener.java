package com.lanrano.aiimsgeneric.appointment.adapter;

import android.app.Activity;
import android.view.View;

import com.google.mlkit.common.model.d;

/**
 * "Ok" of the "Appointment Cancelled Successfully" dialog (the reply handler d of the cancel
 * request, whose target is the appointment list's adapter): the screen with the list closes, so
 * the list is read again when it is next opened.
 */
public final class CancelDialogOkListener implements View.OnClickListener {
    public final d owner;

    public CancelDialogOkListener(d owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Object context = ((AppointmentAdapter) owner.b_2).context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
