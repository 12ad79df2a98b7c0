/*
 * Holds the view for a location row; LocationAdapter sets nameText after inflation, then sets the
 * row's name and click listener on each bind.
 */
package com.example.BioMedicalWaste;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;

    public ItemViewHolder(View itemView) {
        super(itemView);

    }}
