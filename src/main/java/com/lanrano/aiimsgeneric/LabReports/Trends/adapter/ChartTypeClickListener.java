/*
 * Starts the chart screen chosen in the dialog. It copies the row's trend values into the
 * adapter's hospitalHelper, launches BarChartActivity or LineChartActivity from the adapter's
 * context, and then cancels the dialog.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.LineChartActivity;
import com.lanrano.aiimsgeneric.LabReports.ReportRowAdapter;

public final class ChartTypeClickListener implements DialogInterface.OnClickListener {
    /**
     * The Bar Chart button passes 0 and the Line Chart button passes 1; the value is fixed at
     * construction.
     */
    public final int chartType;
    public final ChartDialogClickListener parent;

    public ChartTypeClickListener(ChartDialogClickListener chartDialogClickListener, int chartType) {
        this.chartType = chartType;
        this.parent = chartDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int chartType = this.chartType;
        ChartDialogClickListener parent = this.parent;
        // 0 opens the bar chart, any other value the line chart
        switch (chartType) {
            case 0 -> {
                // The values are handed over only through hospitalHelper, set before
                // startActivity; the Intent below carries no extras.
                parent.fragment.hospitalHelper.setChartValues(parent.trendModel.getValues());
                ReportRowAdapter adapter = parent.fragment;
                Intent intent = new Intent(adapter.context, BarChartActivity.class);
                adapter.context.startActivity(intent);
                dialogInterface.cancel();
            }
            // Reached for 1, the Line Chart button, and for any other type value.
            default -> {
                parent.fragment.hospitalHelper.setChartValues(parent.trendModel.getValues());
                ReportRowAdapter adapter = parent.fragment;
                Intent intent = new Intent(adapter.context, LineChartActivity.class);
                adapter.context.startActivity(intent);
                dialogInterface.cancel();
            }
        }
    }
}
