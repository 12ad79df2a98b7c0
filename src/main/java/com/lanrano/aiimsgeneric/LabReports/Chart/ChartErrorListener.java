/*
 * Volley error callback for the chart request: it passes the fragment's hosting activity and the
 * error to g0.s and does nothing else.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

public final class ChartErrorListener implements Response.ErrorListener {

    public final LineChartActivity.ChartFragment fragment;

    public ChartErrorListener(LineChartActivity.ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        g0.s(this.fragment.getActivity(), error);
    }
}
