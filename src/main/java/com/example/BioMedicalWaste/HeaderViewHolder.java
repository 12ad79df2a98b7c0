/*
 * Holds the view for a header row of the location list; LocationAdapter fills headerText after it
 * inflates the row.
 */
package com.example.BioMedicalWaste;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerText;

    public HeaderViewHolder(View itemView) {super(itemView);
    }}
