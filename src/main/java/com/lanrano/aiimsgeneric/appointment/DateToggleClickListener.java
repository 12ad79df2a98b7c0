/*
 * Switches the highlight between two date TextViews and records which one is chosen in a shared
 * AtomicBoolean: false means firstView and true means secondView.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrano.aiimsnagpur.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DateToggleClickListener implements View.OnClickListener {
    public final OPDAppointmentSlotSelectionActivity activity;
    /**
     * Written by this listener (false in mode 0, true in any other mode) and never read here, so
     * other code sharing the same instance sees the choice.
     */
    public final AtomicBoolean selected;
    public final TextView firstView;
    public final TextView secondView;
    public final int mode;

    public DateToggleClickListener(OPDAppointmentSlotSelectionActivity activity, AtomicBoolean selected, TextView firstView, TextView secondView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.selected = selected;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                selected.set(false);
                firstView.setBackgroundResource(R.drawable.selected_date_bacground);
                secondView.setBackgroundResource(R.drawable.default_option);
                // The arrow goes in the right-hand compound slot; passing four nulls to the other
                // view clears all its compound drawables, so the arrow moves instead of appearing
                // twice.
                firstView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.right), null);
                secondView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            // Any mode other than 0 mirrors case 0 with the two views swapped.
            default:
                selected.set(true);
                firstView.setBackgroundResource(R.drawable.default_option);
                secondView.setBackgroundResource(R.drawable.selected_date_bacground);
                secondView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.right), null);
                firstView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }
}
