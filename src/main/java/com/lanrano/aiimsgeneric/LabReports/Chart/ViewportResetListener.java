/*
 * Runs after a chart viewport animation ends: it sets the stored viewport as the chart's maximum,
 * then removes itself as the animation listener so later animations do not reset it again.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.model.Viewport;

public final class ViewportResetListener implements ChartAnimationListener {
    public final LineChartActivity.ChartFragment fragment;
    public final Viewport maxViewport;

    public ViewportResetListener(LineChartActivity.ChartFragment fragment, Viewport maxViewport) {
        this.fragment = fragment;
        this.maxViewport = maxViewport;
    }

    @Override
    public final void onAnimationStarted() {
    }

    @Override
    public final void onAnimationFinished() {
        this.fragment.chartView.setMaximumViewport(this.maxViewport);
        this.fragment.chartView.setViewportAnimationListener(null);
    }
}
