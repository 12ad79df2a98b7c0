/*
 * On click, collapses the options panel by setting it to GONE (8) and switches the expand and
 * close icons to the covid_right and covid_close_red drawables.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class HidePanelCovidListener implements View.OnClickListener {
    public final ScreeningActivity activity;

    public HidePanelCovidListener(ScreeningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.optionsPanel.setVisibility(8);
        this.activity.optionsExpandIcon.setImageResource(R.drawable.covid_right);
        this.activity.optionsCloseIcon.setImageResource(R.drawable.covid_close_red);
    }
}
