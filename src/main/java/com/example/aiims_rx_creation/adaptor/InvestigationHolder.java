/*
 * Bare view holder for the investigations step; its public fields stay null until they are
 * assigned.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The investigations step. Its views are looked up by PrescriptionAdapter.onCreateViewHolder. */
public final class InvestigationHolder extends RecyclerView.ViewHolder {
    public TextView a;
    public RecyclerView b;
    public RecyclerView c;
    /**
     * The add listener reads d as the side text, e as the test name and h as the remarks.
     */
    public AutoCompleteTextView d;
    public AutoCompleteTextView e;
    public View f;
    public View g;
    public EditText h;

    public InvestigationHolder(View itemView) {
        super(itemView);
    }
}
