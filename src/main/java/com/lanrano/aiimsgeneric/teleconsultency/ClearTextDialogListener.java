/*
 * Dialog button handler that empties one text field of the screening activity, picked by the type
 * given at construction: type 0 clears firstTextField and any other type clears secondTextField.
 * The pressed button index is not read.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.DialogInterface;

public final class ClearTextDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ScreeningActivity activity;

    /**
     * The type never changes after construction, so each instance always clears the same field;
     * for example, type 1 and type 7 both clear secondTextField.
     */
    public ClearTextDialogListener(ScreeningActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                this.activity.firstTextField.setText("");
                boolean flag = com.android.volley.VolleyLog.DEBUG;
                this.activity.firstTextField.getText().toString();
                return;
            }
            default: {
                this.activity.secondTextField.setText("");
                boolean flag = com.android.volley.VolleyLog.DEBUG;
                this.activity.firstTextField.getText().toString();
                return;
            }
        }
    }
}
