/*
 * Value-change callback for a number picker, with a type fixed at construction that picks the
 * branch. Each branch reads the picker's current value and returns without changing any field or
 * view, and the old and new values passed in are not read.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int type;

    public PickerValueListener(int type) {
        this.type = type;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        switch (this.type) {
            case 0: {
                boolean flag = com.android.volley.VolleyLog.DEBUG;
                numberPicker.getValue();
                return;
            }
            case 1: {
                boolean flag = com.android.volley.VolleyLog.DEBUG;
                numberPicker.getValue();
                return;
            }
            default: {
                boolean flag = com.android.volley.VolleyLog.DEBUG;
                numberPicker.getValue();
                return;
            }
        }
    }
}
