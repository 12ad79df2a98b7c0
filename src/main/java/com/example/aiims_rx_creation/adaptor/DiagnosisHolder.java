/*
 * A RecyclerView.ViewHolder with ten view fields that the constructor leaves null. Unlike
 * ChiefComplaintHolder, a is a TextView and b a plain View.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The diagnosis step. Its views are looked up by PrescriptionAdapter.onCreateViewHolder. */
public final class DiagnosisHolder extends RecyclerView.ViewHolder {
    public TextView a;
    public View b;
    public RecyclerView c;
    public RecyclerView d;
    public AutoCompleteTextView e;
    public AutoCompleteTextView f;
    public AutoCompleteTextView g;
    public View h;
    public View i;
    public EditText j;

    /**
     * Only the item view is passed on; every field must be assigned before use.
     */
    public DiagnosisHolder(View itemView) {
        super(itemView);
    }
}
