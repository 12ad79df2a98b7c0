/*
 * On click, expands the second options panel by making it VISIBLE (0) and sets its own expand and
 * close icons to the right and close drawables; the first panel is not touched.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class ShowSecondPanelAltListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public ShowSecondPanelAltListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.secondOptionsPanel.setVisibility(0);
        this.activity.secondExpandIcon.setImageResource(R.drawable.right);
        this.activity.secondCloseIcon.setImageResource(R.drawable.close);
    }
}
