/*
 * On click, expands the second options panel by making it VISIBLE (0) and sets its expand and
 * close icons to the right and close drawables, the same effect as its alternate handler.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class ShowSecondPanelListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public ShowSecondPanelListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.secondOptionsPanel.setVisibility(0);
        this.activity.secondExpandIcon.setImageResource(R.drawable.right);
        this.activity.secondCloseIcon.setImageResource(R.drawable.close);
    }
}
