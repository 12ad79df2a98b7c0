/*
 * Confirm handler for a dialog that holds two number pickers. On click it reads both current
 * values and writes them into the activity's secondTextField in the form first' second''. The
 * pressed button index is not read.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.DialogInterface;
import android.widget.NumberPicker;

public final class PickerDialogConfirmListener implements DialogInterface.OnClickListener {
    public final ScreeningActivity activity;
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;

    public PickerDialogConfirmListener(ScreeningActivity activity, NumberPicker firstPicker, NumberPicker secondPicker) {
        this.activity = activity;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean flag = com.android.volley.VolleyLog.DEBUG;
        StringBuilder sb = new StringBuilder();
        NumberPicker first = this.firstPicker;
        StringBuilder text = sb.append(first.getValue()).append(" ' ");
        NumberPicker second = this.secondPicker;
        text.append(second.getValue()).append("'");
        // With the pickers at 5 and 7, the field shows 5' 7'': one apostrophe after the first
        // value and two after the second. Each getValue call reads the picker's state at click
        // time.
        this.activity.secondTextField.setText(String.valueOf(first.getValue() + "' " + second.getValue() + "''"));
    }
}
