/*
 * Click handler that flips the screening activity's third yes/no answer. It restyles the given
 * text view through the activity's static on and off helpers, and it keeps thirdFlag and its
 * string form thirdFlagValue ("Y" or "N") in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.TextView;

public final class ThirdFlagToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;
    public final TextView textView;

    public ThirdFlagToggleListener(ScreeningActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The current boolean picks the branch, so each click inverts it; for example, true leads
        // to setFlagOff, false and "N".
        if (this.activity.thirdFlag) {
            ScreeningActivity.setFlagOff(this.activity, this.textView);
            this.activity.thirdFlag = false;
            this.activity.thirdFlagValue = "N";
        } else {
            ScreeningActivity.setFlagOn(this.activity, this.textView);
            this.activity.thirdFlag = true;
            this.activity.thirdFlagValue = "Y";
        }

    }
}
