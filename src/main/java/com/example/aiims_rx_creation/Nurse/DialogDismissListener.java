/*
 * Button handler for a patient_vitals alert dialog: it always dismisses the dialog, and when
 * finishAfter is true it also closes patient_vitals and opens NurseDashboard.
 */
package com.example.aiims_rx_creation.Nurse;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final boolean finishAfter;
    public final patient_vitals activity;
    public final AlertDialog dialog;

    public DialogDismissListener(patient_vitals activity, AlertDialog dialog, boolean finishAfter) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onClick(View v) {
        int initialIndex = patient_vitals.DEFAULT_MODE;

        // The dialog is dismissed first, so it doesn't outlive the activity that is about to
        // finish.
        dialog.dismiss();
        if(finishAfter) {
            activity.finish();
            activity.startActivity(new Intent(activity, NurseDashboard.class));
        }
    }
}
