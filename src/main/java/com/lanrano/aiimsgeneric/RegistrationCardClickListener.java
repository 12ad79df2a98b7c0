/*
 * Opens RegistrationActivity when the registration card is tapped; SelectCrActivity is not
 * finished, so back returns to it.
 */
package com.lanrano.aiimsgeneric;

import android.content.Intent;
import android.view.View;

/** The "register a new patient" card of the patient choice. */
public final class RegistrationCardClickListener implements View.OnClickListener {
    public final SelectCrActivity activity;

    public RegistrationCardClickListener(SelectCrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, RegistrationActivity.class));
    }
}
