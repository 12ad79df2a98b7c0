/*
 * Plain view holder for the follow-up step; its public fields start null and hold whatever views
 * are assigned to them.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The follow-up step. Its views are looked up by PrescriptionAdapter.onCreateViewHolder. */
public final class FollowUpHolder extends RecyclerView.ViewHolder {
    public TextView a;
    public AutoCompleteTextView b;
    public AutoCompleteTextView c;
    /**
     * The follow-up date listener writes the picked date text into d.
     */
    public EditText d;
    public View e;
    public EditText f;
    public EditText g;

    public FollowUpHolder(View itemView) {
        super(itemView);
    }
}
