/*
 * View references of one trends-table row, found once and kept as the row's tag so later binds
 * skip findViewById.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of one list row of the trends table. Stored as the row's tag.
 */
public final class TrendListRowHolder {
    public View headerLayout;
    public View nameLayout;
    public View trendsButton;
    public TextView dateView;
    public TextView parameterNameView;
    public TextView categoryView;
    public TextView valueView;
}
