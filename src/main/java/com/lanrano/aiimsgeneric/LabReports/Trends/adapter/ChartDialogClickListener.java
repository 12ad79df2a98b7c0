package com.lanrano.aiimsgeneric.LabReports.Trends.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.j;
import androidx.appcompat.app.n;

import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;
import com.lanrano.aiimsnagpur.R;

/**
 * Attached to a trend row. Asks which chart to draw for that row's TrendValue.
 */
public final class ChartDialogClickListener implements View.OnClickListener {
    public final ReportRowAdapter fragment;
    public final TrendValue trendModel;

    public ChartDialogClickListener(ReportRowAdapter fragment, TrendValue trendModel) {
        this.fragment = fragment;
        this.trendModel = trendModel;
    }

    @Override
    public void onClick(View view) {
        n builder = new n(this.fragment.context);
        j jVar = builder.a;
        jVar.g = "Choose Chart Type";
        jVar.c = R.drawable.graph;
        jVar.n = true;
        // Type 0 goes with "Bar Chart" and type 1 with "Line Chart", matching the switch in
        // ChartTypeClickListener.
        DialogInterface.OnClickListener listener = new ChartTypeClickListener(this, 0);

        jVar.h = "Bar Chart";
        jVar.i = listener;
        jVar.j = "Line Chart";
        jVar.k = new ChartTypeClickListener(this, 1);
        builder.create().show();
    }
}
