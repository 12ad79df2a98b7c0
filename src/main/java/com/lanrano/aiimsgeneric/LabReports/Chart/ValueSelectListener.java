package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.widget.Toast;

import lecho.lib.hellocharts.listener.b;
import lecho.lib.hellocharts.model.PointValue;

public final class ValueSelectListener implements b {
    public final LineChartActivity.ChartFragment fragment;

    @Override
    public final void l() {
    }

    public ValueSelectListener(LineChartActivity.ChartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the selected point in a toast, using PointValue's string form.
     */
    @Override
    public final void g(PointValue point) {
        Toast.makeText(this.fragment.getActivity(), "Selected: " + point, Toast.LENGTH_SHORT).show();
    }
}
