/*
 * Reacts to a dialog being cancelled, for example by back press or an outside touch, choosing
 * behaviour by kind; only kind 3 does anything.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.DialogInterface;

import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.RxDialogClickListener;

/**
 * Cancel listeners of the desk dialogs. Kind 3: the prescription's completion dialog was
 * cancelled; the prescription is saved, so the doctor goes back to the dashboard.
 */
public final class DeskCancelListener implements DialogInterface.OnCancelListener {
    public final Object owner;
    public final int kind;

    public DeskCancelListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 3:
                // Delegates to RxDialogClickListener kind 1 as if its negative button were
                // pressed, so cancelling and that button share one path; owner must be a
                // CreateRxActivity or the cast throws.
                new RxDialogClickListener((CreateRxActivity) owner, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;
            default:
                break;
        }
    }
}
