/*
 * Holds a text view, a remove button and a LinearLayout for one list row. The constructor only
 * passes the item view on to RecyclerView.ViewHolder, so whoever creates the holder must assign
 * all three fields.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageButton crossButton;
    public LinearLayout layout;

    public LinearLayoutViewHolder(View view) {
        super(view);
    }
}
