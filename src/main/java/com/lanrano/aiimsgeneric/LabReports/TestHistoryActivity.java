/*
 * Shows the history of one test parameter across several reports. From the intent it collects each
 * matching parameter row with its report's title, sorts them newest first by the dd-MM-yyyy date
 * that starts each title, and lists them in a RecyclerView. It then draws a bar chart of the
 * numeric results, with dashed limit lines for the reference ranges parsed from totRefRange. The
 * chart part runs even when the extras are missing, in which case rawReports is empty and the
 * chart has no bars.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendData;
import com.lanrano.aiimsnagpur.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class TestHistoryActivity extends AppCompatActivity {

    public BarChart barChart;
    public RecyclerView recyclerView;
    public TextView testnameTextView;

    /**
     * Filled once in onCreate and read by both the list and the chart; its sorted order sets the
     * bar order.
     */
    public final ArrayList<TrendData> rawReports = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_history);

        barChart = findViewById(R.id.barChart);
        testnameTextView = findViewById(R.id.testname_tv);
        recyclerView = findViewById(R.id.test_history_recyclerView);
        // Vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // This assumes an action bar exists; otherwise the call throws NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // All three extras are required; if any is missing, no rows are collected and only an
        // empty chart is set up.
        if (intent != null && intent.hasExtra("parameterName") && intent.hasExtra("reportDetailsList") && intent.hasExtra("mainTestName")) {
            String parameterName = intent.getStringExtra("parameterName");
            String mainTestName = intent.getStringExtra("mainTestName");
            ArrayList<LabReportItem> reportDetailsList = (ArrayList<LabReportItem>) intent.getSerializableExtra("reportDetailsList");

            // Set data to UI components
            testnameTextView.setText(mainTestName);

            for (LabReportItem labReportItem : reportDetailsList) {
                String reportTitle = labReportItem.title;
                // The report's parameters must be an ArrayList, otherwise this cast throws
                // ClassCastException.
                ArrayList<ReportListParamsDetails> reportParams = (ArrayList<ReportListParamsDetails>) labReportItem.parameters;

                for (ReportListParamsDetails reportParam : reportParams) {
                    // Exact, case-sensitive match on the parameter name.
                    if (parameterName.equals(reportParam.parameterName)) {
                        TrendData trendData = new TrendData();
                        trendData.report = reportParam;
                        trendData.title = reportTitle;
                        rawReports.add(trendData);
                    }
                }
            }

            // Example: titles starting "05-01-2024" and "20-12-2023" sort with the 2024 report
            // first; unparsable dates compare as equal.
            Collections.sort(rawReports, new Comparator<TrendData>() {
                @Override
                public int compare(TrendData item1, TrendData item2) {
                    try {
                        String resultDateString1 = item1.title.split(" ")[0];
                        String resultDateString2 = item2.title.split(" ")[0];
                        // SimpleDateFormat is lenient by default, so an out-of-range day such as
                        // 32-01-2024 rolls over to 01-02-2024 rather than failing.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Date date1 = dateFormat.parse(resultDateString1);
                        Date date2 = dateFormat.parse(resultDateString2);
                        return date2.compareTo(date1); // Latest date first
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            ArrayList<ReportListParamsDetails> beans = new ArrayList<>();
            // Ends up as the last row's title after sorting, i.e. the oldest report, or stays
            // empty when nothing matched.
            String title = "";
            for (TrendData reports : rawReports) {
                beans.add(reports.report);
                title = reports.title;
            }
            LabReportAdapter reportRowAdapter = new LabReportAdapter(title, beans);
            recyclerView.setAdapter(reportRowAdapter);
        }

        // Data for the bar chart
        final float[] maxY = {0};
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> dateLabels = new ArrayList<>();

        for (int i = 0; i < rawReports.size(); i++) {
            TrendData report = rawReports.get(i);
            String parameterDate = report.title;
            // A title made only of spaces splits into an empty array, and then the full title is
            // kept as the label.
            String[] dateParts = parameterDate.split(" ");
            if (dateParts.length > 0) {
                parameterDate = dateParts[0];
            }

            float result = 0;
            try {
                result = Float.parseFloat(report.report.result.trim());
            } catch (NumberFormatException e) {
                // A non-numeric result is plotted as 0
            }
            // Parsed into maxRef and minRef below; both stay 0 when the format matches neither
            // branch.
            String refRange = report.report.totRefRange.trim();
            float maxRef = 0;
            float minRef = 0;

            // Only the first test matters, since it already matches "<=" titles; e.g. "<5.5 mg/dL"
            // becomes "5.5" after stripping.
            if (refRange.startsWith("<") || refRange.startsWith("<=")) {
                // Single max reference range (e.g., "<=125.0" or "<= 40.0" or "< 60.0")
                String cleanedRange = refRange.replaceAll("[^0-9.]", ""); // Extract numeric value
                try {
                    maxRef = Float.parseFloat(cleanedRange.trim());
                } catch (NumberFormatException e) {
                    // A bare "<" strips to an empty string, which fails to parse and leaves the
                    // max at 0.
                    maxRef = 0;
                }
            } else if (refRange.contains("-")) {
                // Min and Max range (e.g., "121.0 - 147.0")
                String[] parts = refRange.split(" - ");
                if (parts.length == 2) {
                    try {
                        // Units are stripped before parsing; e.g. "3.5 g/dL" gives 3.5, and an
                        // empty min gives 0.
                        minRef = !parts[0].trim().isEmpty()
                                ? Float.parseFloat(parts[0].trim().replaceAll("[^0-9.]", ""))
                                : 0;
                    } catch (NumberFormatException e) {
                        minRef = 0;
                    }

                    try {
                        maxRef = Float.parseFloat(parts[1].trim().replaceAll("[^0-9.]", ""));
                    } catch (NumberFormatException e) {
                        maxRef = 0;
                    }
                }
            }

            YAxis yAxis = barChart.getAxisLeft();
            // Max Reference Line
            LimitLine maxReferenceLine = new LimitLine(maxRef, "Max Ref");
            maxReferenceLine.setLineColor(Color.RED);
            maxReferenceLine.setLineWidth(2f);
            maxReferenceLine.enableDashedLine(10f, 10f, 0f);
            maxReferenceLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            yAxis.addLimitLine(maxReferenceLine);

            // Ensure maxRef is considered in Y-axis scaling
            if (result > maxRef) {
                maxRef = result;
            }

            // Example: result 160 with max 147 makes maxRef 160, so maxY is at least 160.
            maxY[0] = Math.max(maxY[0], maxRef); // Update maxY

            // Add result entry
            barEntries.add(new BarEntry(i, result));
            dateLabels.add(parameterDate);

            // Min Reference Line (if applicable)
            if (minRef > 0) {
                LimitLine minReferenceLine = new LimitLine(minRef, "Min Ref");
                minReferenceLine.setLineColor(Color.BLUE);
                minReferenceLine.setLineWidth(2f);
                minReferenceLine.enableDashedLine(10f, 10f, 0f);
                minReferenceLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                yAxis.addLimitLine(minReferenceLine);
            }
        }
        // Set data to the chart
        BarDataSet barDataSet = new BarDataSet(barEntries, "Test Results");
        BarData barData = new BarData(barDataSet);
        // Bars sit one unit apart, so a width of 0.85 leaves a 0.15 gap between neighbours.
        barData.setBarWidth(0.85f);

        barChart.setData(barData);

        // Configure X-Axis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole indices, so no date label appears between bars.
        xAxis.setGranularity(1f);

        // Configure Y-Axis
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        // Example: maxY 200 gives an axis top of 220; with no data both ends are 0.
        yAxis.setAxisMaximum(maxY[0] + (maxY[0] * 0.10f)); // Add padding to max value

        // Only the left axis, which carries the limit lines, is shown.
        barChart.getAxisRight().setEnabled(false);

        // Refresh the chart
        barChart.invalidate();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Up arrow closes the screen; other items get default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
