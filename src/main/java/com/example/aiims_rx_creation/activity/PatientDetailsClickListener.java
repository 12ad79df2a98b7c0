/*
 * Serves two controls of the patient details screen from one class, and each instance is fixed to
 * one action by the mode given at construction.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public final class PatientDetailsClickListener implements View.OnClickListener {
    public final int mode;

    public final PatientDetailsActivity activity;

    public PatientDetailsClickListener(PatientDetailsActivity patientDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = patientDetailsActivity;
    }

    // Mode 0 closes the screen, any other mode copies the CR number
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int mode = this.mode;
        PatientDetailsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int none = PatientDetailsActivity.NONE;
                activity.finish();
                return;
            }
            default: {
                // The copied text is whatever the crNo view currently shows, so an empty view
                // copies an empty string.
                String crNo = activity.binding.crNo.getText().toString();
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("CR_No", crNo));
                // The toast is the only confirmation, since copying does not change the screen.
                Toast.makeText(activity, "CR_No copied", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
