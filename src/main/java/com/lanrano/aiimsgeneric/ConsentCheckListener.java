/*
 * Ties the positive button of a consent dialog to a check box; the handler uses only the new
 * checked value and never reads the stored checkBox.
 */
package com.lanrano.aiimsgeneric;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** The consent box of registration: Proceed is enabled only while it is ticked. */
public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final AlertDialog dialog;

    public ConsentCheckListener(CheckBox checkBox, AlertDialog dialog) {
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // AlertDialog creates its buttons when it is shown, and before that getButton returns
        // null, so the dialog must already be showing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(checked);
    }
}
