/*
 * A RecyclerView.ViewHolder with three public view fields that the constructor does not set.
 * Reading one before it is assigned gives null.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields start null; CardListAdapter.onCreateViewHolder sets them in mode 0.
 */
public final class DiagnosisViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public CardView cardView;
    public ImageButton crossButton;

    public DiagnosisViewHolder(View view) {
        super(view);
    }
}
