/*
 * Click handler that dismisses the dialog given to its constructor, whichever view it is attached
 * to.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
