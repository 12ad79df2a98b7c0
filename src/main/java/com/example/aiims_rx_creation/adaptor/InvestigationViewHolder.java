/*
 * Row holder for the last investigations list; it resolves its three views once at construction,
 * so binding a row needs no further lookups.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;

/** A row of the last investigations (item_lastinvestigations). */
public final class InvestigationViewHolder extends RecyclerView.ViewHolder {
    public final TextView testName;
    public final TextView reportDate;
    public final CardView loaderCard;

    public InvestigationViewHolder(View view) {
        super(view);
        // findViewById returns null for an id absent from the inflated layout.
        testName = view.findViewById(R.id.tvTestName);
        reportDate = view.findViewById(R.id.tvReportDate);
        loaderCard = view.findViewById(R.id.loaderCard);
    }
}
