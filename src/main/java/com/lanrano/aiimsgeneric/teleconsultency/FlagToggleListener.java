/*
 * Click handler that flips the screening activity's first yes/no answer. It restyles the given
 * text view through the activity's static on and off helpers, and it keeps firstFlag and its
 * string form firstFlagValue ("Y" or "N") in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.TextView;

public final class FlagToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;
    public final TextView textView;

    public FlagToggleListener(ScreeningActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The current boolean picks the branch, so each click inverts it; for example, false leads
        // to setFlagOn, true and "Y".
        if (this.activity.firstFlag) {
            ScreeningActivity.setFlagOff(this.activity, this.textView);
            this.activity.firstFlag = false;
            this.activity.firstFlagValue = "N";
        } else {
            ScreeningActivity.setFlagOn(this.activity, this.textView);
            this.activity.firstFlag = true;
            this.activity.firstFlagValue = "Y";
        }

    }
}
