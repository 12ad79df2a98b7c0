/*
 * Plain holder for a list row's name and value TextViews.
 */
package com.lanrano.aiimsgeneric.drugavailability.adapter;

import android.widget.TextView;

public final class DrugItemViewHolder {
    public TextView nameView;
    public TextView valueView;
}
