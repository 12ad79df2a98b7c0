/*
 * Finds the tab's title view once at construction, so binding a tab only sets its text.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;

/** A tab of the prescription's tab strip (item_top). */
public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TabViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.tvTabTitle);
    }
}
