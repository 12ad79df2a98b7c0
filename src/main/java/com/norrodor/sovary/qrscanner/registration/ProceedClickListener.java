/*
 * Opens the TermsAndConditions screen when its control on CreateAbhaActivity is clicked. It passes
 * no extras and leaves the current screen open beneath it.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.content.Intent;
import android.view.View;

import com.norrodor.sovary.qrscanner.login.TermsAndConditions;

public final class ProceedClickListener implements View.OnClickListener {
    public final CreateAbhaActivity activity;

    public ProceedClickListener(CreateAbhaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CreateAbhaActivity createAbhaActivity = activity;
        Intent intent = new Intent(createAbhaActivity, TermsAndConditions.class);
        createAbhaActivity.startActivity(intent);
    }
}
