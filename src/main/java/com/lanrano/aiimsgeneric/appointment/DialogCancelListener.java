/*
 * Cancel listener whose kind picks between the OPD and teleconsultation slot screens, reading that
 * screen's static confirm button when a dialog is cancelled.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;
import android.widget.Button;

import com.lanrano.aiimsgeneric.teleconsultency.TeleAppointmentSlotSelectionActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {

        // Only 0 selects the OPD screen; every other kind value, including negative ones, falls to
        // the teleconsultation branch.
        switch( kind )
        {
            case 0:
                Button button = OPDAppointmentSlotSelectionActivity.confirmButton;

                break;

            default:
                Button button2 = TeleAppointmentSlotSelectionActivity.confirmButton;

                break;

        }

    }
}
