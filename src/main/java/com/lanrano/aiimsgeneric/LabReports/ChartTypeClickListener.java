/*
 * Acts on the chart-type choice. It stores the clicked row's trend data through the adapter's
 * PatientSession, starts the bar or line chart activity on the adapter's context, then cancels the
 * dialog. The choice comes from chartIndex, fixed at construction; the dialog's which argument is
 * never read.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.LineChartActivity;

public final class ChartTypeClickListener implements DialogInterface.OnClickListener {
    // 0 opens the bar chart, anything else the line chart
    public final int chartIndex;
    /**
     * adapter.hospitalHelper is set in ReportRowAdapter.getView, which always runs before a graph
     * button exists to be tapped.
     */
    public final ChartDialogClickListener owner;

    public ChartTypeClickListener(ChartDialogClickListener chartDialogClickListener, int chartIndex) {
        this.chartIndex = chartIndex;
        this.owner = chartDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChartDialogClickListener listener;
        Intent intent;
        switch (chartIndex) {
            case 0:
                listener = owner;
                // The intent carries no extras, so the trend data is saved before the activity
                // starts.
                listener.adapter.hospitalHelper.saveTrendData(listener.item.getTrendData());
                intent = new Intent(listener.adapter.context, BarChartActivity.class);
                listener.adapter.context.startActivity(intent);
                dialog.cancel();
                break;
            default:
                listener = owner;
                listener.adapter.hospitalHelper.saveTrendData(listener.item.getTrendData());
                intent = new Intent(listener.adapter.context, LineChartActivity.class);
                listener.adapter.context.startActivity(intent);
                dialog.cancel();
                break;
        }
    }
}
