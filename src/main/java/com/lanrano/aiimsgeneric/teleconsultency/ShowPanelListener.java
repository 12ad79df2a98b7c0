/*
 * On click, expands the options panel by making it VISIBLE (0) and sets the expand and close icons
 * to the right and close drawables, the same effect as the alternate show handler.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class ShowPanelListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public ShowPanelListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.optionsPanel.setVisibility(0);
        this.activity.optionsExpandIcon.setImageResource(R.drawable.right);
        this.activity.optionsCloseIcon.setImageResource(R.drawable.close);
    }
}
