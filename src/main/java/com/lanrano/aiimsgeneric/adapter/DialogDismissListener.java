/*
 * Click handler that closes one dialog: kind 2 calls cancel, which also fires the dialog's cancel
 * listener, and every other kind calls dismiss.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.cancel();
                break;
            default:
                dialog.dismiss();
        }
    }
}
