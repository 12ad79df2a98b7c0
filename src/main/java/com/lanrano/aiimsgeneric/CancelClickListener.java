/*
 * Dialog button listener that only dismisses; kind is stored but onClick never reads it, so every
 * kind behaves alike.
 */
package com.lanrano.aiimsgeneric;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (the kind tells the callers apart). */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
