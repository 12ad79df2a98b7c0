/*
 * Closes the given AbhaRegistrationResponseActivity when the attached view is clicked; that
 * activity attaches this listener to its cancel button.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    public final AbhaRegistrationResponseActivity activity;

    public FinishOnClickListener(AbhaRegistrationResponseActivity abhaRegistrationResponseActivity) {
        this.activity = abhaRegistrationResponseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
