/*
 * Shows a cancelable chart-type dialog when a history row's graph button is tapped. The user's
 * choice goes to a ChartTypeClickListener, which shares this listener's adapter and row.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.view.View;

import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsnagpur.R;

public final class ChartDialogClickListener implements View.OnClickListener {
    public final ReportRowAdapter adapter;
    public final TrendValue item;

    public ChartDialogClickListener(ReportRowAdapter adapter, TrendValue item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built on the adapter's Activity, so that Activity must still be live when
        // the button is tapped.
        androidx.appcompat.app.AlertDialog.Builder n1 = new androidx.appcompat.app.AlertDialog.Builder(adapter.context);
        androidx.appcompat.app.AlertDialog.Builder params = n1;
        params.setTitle("Choose Chart Type");
        params.setIcon(R.drawable.graph);
        params.setCancelable(true);
        // Index 0 picks the bar chart for the positive button, and 1 picks the line chart for the
        // negative one.
        ChartTypeClickListener barListener = new ChartTypeClickListener(this, 0);
        params.setPositiveButton("Bar Chart", barListener);
        ChartTypeClickListener lineListener = new ChartTypeClickListener(this, 1);
        params.setNegativeButton("Line Chart", lineListener);
        n1.create().show();
    }
}
