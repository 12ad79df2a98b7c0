/*
 * Replaces the parent's height limit during measuring so the list never scrolls on its own. The
 * height spec becomes an AT_MOST bound of Integer.MAX_VALUE >> 2, which fits in the size bits a
 * MeasureSpec keeps. The RecyclerView then sizes itself to all its rows, while the width spec
 * passes through unchanged.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A list inside a scrolling screen: it takes the height of all its rows instead of scrolling. */
public class FullLengthListView extends RecyclerView {
    public FullLengthListView(Context context) {
        super(context);
    }

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
