/*
 * Keeps the AboutUsActivity it was built with, and any click on the view it is attached to
 * finishes that activity.
 */
package com.example.aiims_rx_creation.activity;

import android.view.View;

/** About us: back closes the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public BackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
