/*
 * Click handler that closes the chart screen by finishing the fragment's hosting activity.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final LineChartActivity.ChartFragment fragment;

    public CloseClickListener(LineChartActivity.ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
