/*
 * On click, toggles the details panel: VISIBLE (0) becomes GONE (8), while GONE or INVISIBLE
 * becomes VISIBLE.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public VisibilityToggleListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.detailsPanel.getVisibility() == 0) {
            this.activity.detailsPanel.setVisibility(8);
        } else {
            this.activity.detailsPanel.setVisibility(0);
        }

    }
}
