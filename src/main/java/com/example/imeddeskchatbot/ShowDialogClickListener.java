/*
 * When tapped, passes a new PrefsAndDispatchHandler, built from this listener and the value 11, to
 * the activity's model manager through its e method.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    public ShowDialogClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.modelManager.e(new com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler(this, 11));
    }
}
