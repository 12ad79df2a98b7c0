/*
 * Holds the four views of a department row. DeptAdapter.onCreateViewHolder fills these fields
 * right after inflating the row, and onBindViewHolder writes the item data into them.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DeptViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView tariffView;
    public TextView lastVisitView;
    public ImageView letterView;

    public DeptViewHolder(View view) {
        super(view);
    }
}
