/*
 * Opens ViewMoreInvestigationActivity for one patient when the view is clicked. The CR number
 * captured at construction goes into the "CRNumber" extra.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.view.View;

public final class OpenInvestigationListener implements View.OnClickListener {
    public final PatientDetailsActivity activity;
    public final String crNumber;

    public OpenInvestigationListener(PatientDetailsActivity patientDetailsActivity, String crNumber) {
        this.activity = patientDetailsActivity;
        this.crNumber = crNumber;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatientDetailsActivity patientDetailsActivity = this.activity;
        Intent intent = new Intent(patientDetailsActivity, (Class<?>) ViewMoreInvestigationActivity.class);
        // The number was fixed when this listener was built, so a later change on the activity
        // does not reach the opened screen.
        intent.putExtra("CRNumber", this.crNumber);
        patientDetailsActivity.startActivity(intent);
    }
}
