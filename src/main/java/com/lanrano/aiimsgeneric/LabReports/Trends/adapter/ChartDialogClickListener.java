/*
 * Opens a chart-type dialog for one row's trend values. The Bar Chart and Line Chart buttons each
 * get a ChartTypeClickListener that shares this listener, with types 0 and 1.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;
import com.lanrano.aiimsnagpur.R;

public final class ChartDialogClickListener implements View.OnClickListener {
    /**
     * The row adapter whose context hosts the dialog and whose hospitalHelper later receives the
     * values.
     */
    public final ReportRowAdapter fragment;
    public final TrendValue trendModel;

    public ChartDialogClickListener(ReportRowAdapter fragment, TrendValue trendModel) {
        this.fragment = fragment;
        this.trendModel = trendModel;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
        AlertDialog.Builder jVar = builder;
        jVar.setTitle("Choose Chart Type");
        jVar.setIcon(R.drawable.graph);
        // The dialog is cancelable, so back or an outside tap closes it without opening any chart.
        jVar.setCancelable(true);
        DialogInterface.OnClickListener listener = new ChartTypeClickListener(this, 0);

        jVar.setPositiveButton("Bar Chart", listener);
        jVar.setNegativeButton("Line Chart", new ChartTypeClickListener(this, 1));
        builder.create().show();
    }
}
