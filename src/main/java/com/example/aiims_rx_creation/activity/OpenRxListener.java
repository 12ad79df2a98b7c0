/*
 * Opens ViewMoreRxActivity for one patient on click. The CR number given at construction is passed
 * in the "CRNumber" extra.
 */
package com.example.aiims_rx_creation.activity;

import android.content.Intent;
import android.view.View;

public final class OpenRxListener implements View.OnClickListener {
    public final PatientDetailsActivity activity;
    public final String crNumber;

    public OpenRxListener(PatientDetailsActivity patientDetailsActivity, String crNumber) {
        this.activity = patientDetailsActivity;
        this.crNumber = crNumber;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatientDetailsActivity patientDetailsActivity = this.activity;
        Intent intent = new Intent(patientDetailsActivity, (Class<?>) ViewMoreRxActivity.class);
        // This uses the same "CRNumber" key as OpenInvestigationListener, so both target screens
        // receive the patient under one name.
        intent.putExtra("CRNumber", this.crNumber);
        patientDetailsActivity.startActivity(intent);
    }
}
