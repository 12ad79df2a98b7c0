/*
 * Holds one RecyclerView row view. The constructor sets neither container nor title, so both stay
 * null until something assigns them.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView title;

    public HelpViewHolder(View itemView) {
        super(itemView);
    }
}
