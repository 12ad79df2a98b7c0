/*
 * Click handler that flips the screening activity's second yes/no answer. It restyles the given
 * text view through the activity's static on and off helpers, and it keeps secondFlag and its
 * string form secondFlagValue ("Y" or "N") in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.TextView;

public final class SecondFlagToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;
    public final TextView textView;

    public SecondFlagToggleListener(ScreeningActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The current boolean picks the branch, so each click inverts it; for example, false leads
        // to setFlagOn, true and "Y".
        if (this.activity.secondFlag) {
            ScreeningActivity.setFlagOff(this.activity, this.textView);
            this.activity.secondFlag = false;
            this.activity.secondFlagValue = "N";
        } else {
            ScreeningActivity.setFlagOn(this.activity, this.textView);
            this.activity.secondFlag = true;
            this.activity.secondFlagValue = "Y";
        }

    }
}
