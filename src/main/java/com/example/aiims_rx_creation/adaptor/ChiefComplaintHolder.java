/*
 * A RecyclerView.ViewHolder whose eleven view fields are not set by the constructor; it only
 * passes the item view on to RecyclerView.ViewHolder.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The chief complaint step. Its views are looked up by PrescriptionAdapter.onCreateViewHolder. */
public final class ChiefComplaintHolder extends RecyclerView.ViewHolder {
    public View a;
    public TextView b;
    public RecyclerView c;
    public RecyclerView d;
    public AutoCompleteTextView e;
    public AutoCompleteTextView f;
    public AutoCompleteTextView g;
    public View h;
    public View i;
    public EditText j;
    public EditText k;

    /**
     * Every field is still null when the constructor returns, so reading one before it is assigned
     * throws a NullPointerException.
     */
    public ChiefComplaintHolder(View itemView) {
        super(itemView);
    }
}
