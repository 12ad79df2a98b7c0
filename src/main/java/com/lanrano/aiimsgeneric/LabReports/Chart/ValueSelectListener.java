/*
 * Chart touch handler: selecting a point shows a short toast with the point's string form, and
 * deselecting does nothing.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.widget.Toast;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

public final class ValueSelectListener implements LineChartOnValueSelectListener {
    public final LineChartActivity.ChartFragment fragment;

    @Override
    public final void onValueDeselected() {
    }

    public ValueSelectListener(LineChartActivity.ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int lineIndex, int pointIndex, PointValue point) {
        // The point is joined through its toString, so the text shown is whatever PointValue
        // prints.
        Toast.makeText(this.fragment.getActivity(), "Selected: " + point, Toast.LENGTH_SHORT).show();
    }
}
