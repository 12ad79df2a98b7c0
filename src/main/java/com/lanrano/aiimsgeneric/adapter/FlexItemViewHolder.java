/*
 * Holds view references for one RecyclerView row. The constructor only passes the row view to its
 * superclass, so all five fields stay null here.
 */
package com.lanrano.aiimsgeneric.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView subtitleText;
    public TextView statusText;
    public ImageView iconImage;
    public FlexboxLayout tagsLayout;

    public FlexItemViewHolder(View itemView) {
        super(itemView);
    }
}
