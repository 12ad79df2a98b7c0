/*
 * Dialog button handler that only dismisses its dialog, whichever button or kind it was attached
 * with.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.DialogInterface;

/** "Dismiss" of the desk's audio-analysis retry dialogs: closes the dialog. */
public final class PlayerListener implements DialogInterface.OnClickListener {
    public final int kind;

    public PlayerListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
