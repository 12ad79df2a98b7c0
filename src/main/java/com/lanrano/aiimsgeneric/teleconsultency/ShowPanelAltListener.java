/*
 * On click, expands the options panel by making it VISIBLE (0) and sets the expand and close icons
 * to the right and close drawables, undoing the icon change of the collapse handler.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class ShowPanelAltListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public ShowPanelAltListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.optionsPanel.setVisibility(0);
        this.activity.optionsExpandIcon.setImageResource(R.drawable.right);
        this.activity.optionsCloseIcon.setImageResource(R.drawable.close);
    }
}
