/*
 * Caches the views of one history row, so ReportRowAdapter.getView can refill a recycled row
 * without fresh findViewById lookups.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TrendRowHolder {
    public LinearLayout nameLayout;
    public TextView parameterNameView;
    public TextView categoryView;
    public TextView valueView;
    public TextView dateView;
    public ImageButton graphButton;
}
