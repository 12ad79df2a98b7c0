/*
 * Fetches one parameter's values with a GET whose URL comes from the session and shows them as a
 * bar chart. The reply and error handlers are built with this activity, and setChartData draws a
 * list of entries labelled from dateLabels. Save first goes through the storage-permission flow of
 * the base activity. Once permission is granted, LineChartActivity.saveChart writes the chart
 * under the title shown.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * Bar chart of one parameter's values (the parameter saved in the session by the chart-type
 * dialog). The reply is handled by platforminfo.c kind 16, errors by model.d kind 21.
 */
public class BarChartActivity extends StoragePermissionActivity {
    public BarChart chart;
    public TextView titleView;
    /**
     * dateLabels must follow the order of the entries: label i names the bar at x = i.
     */
    public ArrayList<BarEntry> entries = new ArrayList<>();
    public ArrayList<String> dateLabels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart);
        chart = findViewById(R.id.barChart);
        titleView = findViewById(R.id.chart_parameter_name);
        findViewById(R.id.btn_chart_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(new StoragePermissionClickListener(this));
        // Method 0 is Volley's GET; the URL comes from the same helper the line chart uses.
        StringRequest request = new StringRequest(0, LineChartActivity.trendUrl(new PatientSession(this, 7)),
                new com.google.firebase.platforminfo.c(this, 16), new com.google.mlkit.common.model.d(this, 21));
        // One retry: 50 s timeout on the first attempt and 100 s on the retry, since multiplier
        // 1.0 doubles it.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Shows the entries as bars, labelled below with their dates. */
    public static void setChartData(BarChartActivity activity, ArrayList<BarEntry> entries) {
        BarDataSet dataSet = new BarDataSet(entries, activity.titleView.getText().toString());
        BarData data = new BarData(dataSet);
        // Each bar takes half of one x unit, which leaves gaps between neighbouring bars.
        data.setBarWidth(0.5f);
        XAxis xAxis = activity.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from placing labels at fractional x values, which
        // IndexAxisValueFormatter would round to the same date twice.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(activity.dateLabels));
        activity.chart.setData(data);
    }

    @Override
    public void onStoragePermissionGranted() {
        LineChartActivity.saveChart(this, chart, titleView.getText().toString());
    }
}
