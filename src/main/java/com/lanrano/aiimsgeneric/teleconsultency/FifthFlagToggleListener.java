/*
 * Click handler that flips the screening activity's fifth yes/no answer. It restyles the given
 * text view through the activity's static on and off helpers, and it keeps fifthFlag and its
 * string form fifthFlagValue ("Y" or "N") in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.TextView;

public final class FifthFlagToggleListener implements View.OnClickListener {
    public final ScreeningActivity activity;
    public final TextView textView;

    public FifthFlagToggleListener(ScreeningActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The current boolean picks the branch, so each click inverts it; for example, true leads
        // to setFlagOff, false and "N".
        if (this.activity.fifthFlag) {
            ScreeningActivity.setFlagOff(this.activity, this.textView);
            this.activity.fifthFlag = false;
            this.activity.fifthFlagValue = "N";
        } else {
            ScreeningActivity.setFlagOn(this.activity, this.textView);
            this.activity.fifthFlag = true;
            this.activity.fifthFlagValue = "Y";
        }

    }
}
