/*
 * Click handler that hides the screening activity's details section and sets its yes and no images
 * to fixed drawables. It works directly on public fields of the ScreeningActivity it holds.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;

import com.lanrano.aiimsnagpur.R;

public final class ScreeningCloseListener implements View.OnClickListener {
    public final ScreeningActivity screen;

    public ScreeningCloseListener(ScreeningActivity screen1) {
        super();

        this.screen = screen1;
    }

    @Override
    public void onClick(View view) {
        ScreeningActivity a = this.screen;

        a.detailsLayout.setVisibility(View.GONE);
        a.yesImage.setImageResource(R.drawable.covid_right);
        a.noImage.setImageResource(R.drawable.covid_close_red);

    }
}
