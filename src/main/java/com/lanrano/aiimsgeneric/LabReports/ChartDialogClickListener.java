package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import com.lanrano.aiimsgeneric.LabReports.Trends.model.TestParameter;
import com.lanrano.aiimsnagpur.R;

/**
 * Opens a dialog with two options for the parameter of the clicked row.
 */
public final class ChartDialogClickListener implements View.OnClickListener {
    public final ReportRowAdapter adapter;
    public final TestParameter item;

    public ChartDialogClickListener(ReportRowAdapter adapter, TestParameter item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        androidx.appcompat.app.n n1 = new androidx.appcompat.app.n(adapter.context);
        androidx.appcompat.app.j params = n1.a;
        params.g = "Choose Chart Type";
        params.c = R.drawable.graph;
        params.n = true;
        // Bar Chart maps to index 0 and Line Chart maps to index 1. ChartTypeClickListener opens
        // the line chart for any index other than 0.
        ChartTypeClickListener barListener = new ChartTypeClickListener(this, 0);
        params.h = "Bar Chart";
        params.i = barListener;
        ChartTypeClickListener lineListener = new ChartTypeClickListener(this, 1);
        params.j = "Line Chart";
        params.k = lineListener;
        n1.create().show();
    }
}
