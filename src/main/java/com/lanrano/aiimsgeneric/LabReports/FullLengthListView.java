/*
 * A ListView that measures itself tall enough to show every row.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the height of all its rows, so it can sit inside a scrolling row without
 * scrolling itself.
 */
public class FullLengthListView extends ListView {
    public FullLengthListView(Context context) {
        super(context);
    }

    public FullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullLengthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold. With AT_MOST the list measures all its rows and takes their total
        // height; the width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
