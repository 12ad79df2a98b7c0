/*
 * Handles a successful chart request: takes the first object of the JSON array response, writes
 * its parameter name, per-entry points and x-axis labels into the fragment, pads the value range
 * by 5%, then calls drawChart. The fragment's lists are replaced before filling, so drawChart sees
 * only this response's data. Any parsing failure shows a toast and finishes the activity.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartDataResponseListener implements Response.Listener<String> {

    public final LineChartActivity.ChartFragment fragment;

    public ChartDataResponseListener(LineChartActivity.ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        final LineChartActivity.ChartFragment fragment = this.fragment;
        fragment.chartView.setVisibility(View.VISIBLE);

        try {
            // Parse data of chart
            JSONObject data = new JSONArray(response).getJSONObject(0);

            // Set name of selected parameter
            String labValueType = data.getString("PARAMETERNAME");
            fragment.parameterNameView.setText(labValueType);

            // Create the point values and x axis values of the chart
            fragment.pointValues = new ArrayList<>();
            fragment.axisValues = new ArrayList<>();

            JSONArray details = data.getJSONArray("DETAILS");
            float minimumValue = 0, maximumValue = 0;
            for (int i = 0; i < details.length(); ++i) {
                final JSONObject detailsObject = details.getJSONObject(i);
                final String entryDate = detailsObject.getString("ENTRYDATE");
                // Remove all chars except digits and dots so can parse value to float
                final String dirtyValue = detailsObject.getString("VALUE");
                // Every other char is dropped, including a minus sign, so values are never
                // negative; for example "5.4 mg/dL" becomes 5.4. A value with no digits leaves an
                // empty string, which Float.parseFloat rejects, ending in the catch below.
                final String cleanValue = dirtyValue.replaceAll("[^0-9.]", "");
                final float parsedValue = Float.parseFloat(cleanValue);

                LineChartActivity.ChartFragment.pointValues.add(new PointValue(i, parsedValue));
                if (parsedValue > maximumValue) {
                    maximumValue = parsedValue;
                }
                // The first entry always sets the minimum, so the 0 start value does not stick;
                // the maximum can start at 0 because cleaned values are never negative.
                if (i == 0 || parsedValue < minimumValue) {
                    minimumValue = parsedValue;
                }

                AxisValue axisValue = new AxisValue(i);
                // Dashes are removed, so "YYYY-MM-DD" is shown as "YYYYMMDD".
                char[] label = entryDate.replaceAll("-", "").toCharArray();
                axisValue.setLabel(String.valueOf(label));
                fragment.axisValues.add(axisValue);
            }

            // 5% padding: a max of 10 and a min of 4 give a viewport from 3.8 to 10.5; with no
            // details both bounds stay 0.
            fragment.viewportMax = maximumValue + maximumValue * 0.05;
            fragment.viewportMin = minimumValue - minimumValue * 0.05;

            // firstLoad flips on each successful load; each time it goes from false to true, value
            // selection on the chart is turned off.
            if (fragment.firstLoad) {
                fragment.firstLoad = false;
            } else {
                fragment.firstLoad = true;
                fragment.valueSelectionEnabled = false;
                fragment.chartView.setValueSelectionEnabled(fragment.valueSelectionEnabled);
            }

            fragment.drawChart();
        } catch (final Exception exception) {
            Toast.makeText(fragment.getActivity(), "No values found for create chart.", Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
            exception.printStackTrace();
        }
    }
}
