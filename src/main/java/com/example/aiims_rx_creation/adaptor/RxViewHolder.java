/*
 * Looks up the row's three views once by id when the holder is built, so the adapter can rebind
 * the same row without searching the view tree again.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;

/** A row of the last prescriptions (item_rxlist). */
public final class RxViewHolder extends RecyclerView.ViewHolder {
    public final TextView visitDate;
    public final TextView unitName;
    public final CardView loaderCard;

    public RxViewHolder(View view) {
        super(view);
        visitDate = view.findViewById(R.id.tvVisitDate);
        unitName = view.findViewById(R.id.tvUnitName);
        loaderCard = view.findViewById(R.id.loaderCard);
    }
}
