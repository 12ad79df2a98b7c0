/*
 * Click handler that flips the screening activity's fourth yes/no answer. It restyles the given
 * text view through the activity's static on and off helpers, and it keeps fourthFlag and its
 * string form fourthFlagValue ("Y" or "N") in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.TextView;

public final class FourthFlagToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;
    public final TextView textView;

    public FourthFlagToggleListener(ScreeningActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The current boolean picks the branch, so each click inverts it; for example, true leads
        // to setFlagOff, false and "N".
        if (this.activity.fourthFlag) {
            ScreeningActivity.setFlagOff(this.activity, this.textView);
            this.activity.fourthFlag = false;
            this.activity.fourthFlagValue = "N";
        } else {
            ScreeningActivity.setFlagOn(this.activity, this.textView);
            this.activity.fourthFlag = true;
            this.activity.fourthFlagValue = "Y";
        }

    }
}
