/*
 * Shows a dialog built elsewhere each time the view is clicked, reusing the same Dialog instance.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.app.Dialog;
import android.view.View;

/** The desk header's menu icon: shows the menu dialog (switch_layout) made in onCreate. */
public final class DialogOnClickXMenuListener implements View.OnClickListener {
    public final DeskActivity activity;
    public final Dialog dialog;

    public DialogOnClickXMenuListener(final DeskActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Showing a dialog on a finishing activity can fail with a window error, so clicks during
        // finish are ignored.
        if (!this.activity.isFinishing()) {
            this.dialog.show();
        }
    }
}
