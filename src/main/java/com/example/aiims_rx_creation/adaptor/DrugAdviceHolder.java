/*
 * Bare view holder for the drug advice step: it only carries public view references, which stay
 * null until they are assigned after inflation.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The drug advice step. Its views are looked up by PrescriptionAdapter.onCreateViewHolder. */
public final class DrugAdviceHolder extends RecyclerView.ViewHolder {
    public TextView a;
    public RecyclerView b;
    public RecyclerView c;
    public AutoCompleteTextView d;
    public AutoCompleteTextView e;
    public View f;
    public EditText g;
    public EditText h;
    public EditText i;
    public EditText j;
    public EditText k;
    public EditText l;
    public EditText m;
    public EditText n;
    public AutoCompleteTextView o;
    public View p;
    public View q;

    /**
     * The constructor does no lookups, so every field must be set before any listener reads it;
     * the clear and date listeners dereference them directly.
     */
    public DrugAdviceHolder(View itemView) {
        super(itemView);
    }
}
