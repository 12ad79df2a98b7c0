/*
 * Exercises the lab trend screens from extras and from the patient's session rather than from the
 * report list. ParameterView receives a LabReportItem, and its rows offer a graph button that
 * opens a chart-type dialog. The dialog's buttons start the line or bar chart, which fetch the
 * parameter's values from the local server. TestHistoryActivity is checked purely from extras, and
 * the last test seeds PatientSession directly to reach the chart's empty-data path.
 */
package com.lanrano.aiimsgeneric.LabReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.lanrano.aiimsgeneric.AppRunner;
import com.lanrano.aiimsgeneric.LabReports.Chart.BarChartActivity;
import com.lanrano.aiimsgeneric.LabReports.Chart.LineChartActivity;
import com.lanrano.aiimsgeneric.LocalServerTest;
import com.lanrano.aiimsnagpur.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Lab trends: a report's parameter list, its chart-type dialog and the charts, a parameter's history. */
@RunWith(AppRunner.class)
public class TrendJobsTest extends LocalServerTest {


    @Test
    public void parameterListOpensTheLineAndBarCharts() {
        // The chart screens fetch values for the signed-in patient, so a sign-in comes first even
        // though the report is built by hand.
        PatientRecordsJobsTest.signIn("9876543210", 0);
        // ParameterView has no starter in the tree. As the smart view builds it: the report's
        // parameters pick its test among the signed-in patient's.
        ArrayList<ReportListParamsDetails> params = new ArrayList<>(Arrays.asList(new ReportListParamsDetails("Haemoglobin", "12", "15", "g/dL", "12 - 15", "11.2")));
        LabReportItem item = new LabReportItem("Complete Blood Count", "27916000501", "03-12-2026", "No", "Result Validated", params);
        ParameterView a = Robolectric.buildActivity(ParameterView.class,
                new Intent().putExtra("reportListDetails", item)).setup().get();
        ListView list = a.parametersList;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View graph = null;
        // Scans the inflated rows until one shows its graph view; rows without a visible graph are
        // skipped and leave graph null.
        for (int i = 0; graph == null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View g = row.findViewById(R.id.graph);
            graph = g != null && g.getVisibility() == View.VISIBLE ? g : null;
        }
        // Clicking opens the chart-type dialog, which is then taken as the latest shown dialog.
        graph.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leads to the line chart; further down, the positive button leads to
        // the bar chart.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent line = next(a);
        assertEquals(LineChartActivity.class.getName(), line.getComponent().getClassName());
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class, line).setup().get();
        // The chart view starts with hellocharts' dummy line; the reply names the parameter.
        waitFor(() -> "Haemoglobin".equals(chart.fragment.parameterNameView.getText().toString()));
        // The line holds two values once the reply for Haemoglobin has been drawn.
        assertEquals(2, chart.fragment.chartView.getLineChartData().getLines().get(0).getValues().size());

        // The same row view is clicked again; it still holds the listener it got when it was
        // inflated.
        graph.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent bar = next(a);
        assertEquals(BarChartActivity.class.getName(), bar.getComponent().getClassName());
        BarChartActivity bars = Robolectric.buildActivity(BarChartActivity.class, bar).setup().get();
        // The bar chart is done when its entries hold the same two values.
        waitFor(() -> bars.entries.size() == 2);
    }

    @Test
    public void parameterHistoryChartsTheValuesOfAllReports() {
        // Two reports carry the same parameter with different results, 11.2 and 12.4, one value
        // per report.
        ArrayList<ReportListParamsDetails> p1 = new ArrayList<>(Arrays.asList(new ReportListParamsDetails("Haemoglobin", "12", "15", "g/dL", "12 - 15", "11.2")));
        ArrayList<ReportListParamsDetails> p2 = new ArrayList<>(Arrays.asList(new ReportListParamsDetails("Haemoglobin", "12", "15", "g/dL", "12 - 15", "12.4")));
        LabReportItem r1 = new LabReportItem("CBC", "1", "03-12-2026 10:15", "No", "Done", p1);
        LabReportItem r2 = new LabReportItem("CBC", "2", "01-11-2026 10:15", "No", "Done", p2);
        TestHistoryActivity a = Robolectric.buildActivity(TestHistoryActivity.class, new Intent()
                .putExtra("parameterName", "Haemoglobin").putExtra("mainTestName", "CBC")
                .putExtra("reportDetailsList", new ArrayList<>(Arrays.asList(r1, r2)))).setup().get();
        // Everything comes from extras, so no sign-in or wait is needed and the counts are read
        // right after setup.
        assertEquals("CBC", a.testnameTextView.getText().toString());
        // The history shows one row for each report passed in.
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aParameterWithoutValuesClosesTheChart() {
        // As the chart-type dialog leaves it: a parameter this patient has no values of.
        com.lanrano.aiimsgeneric.feedback.PatientSession session = new com.lanrano.aiimsgeneric.feedback.PatientSession(org.robolectric.RuntimeEnvironment.getApplication(), 7);
        // The session holds the CR and the trend parameter name, which the chart screen reads in
        // place of an intent.
        session.saveCrNo("279162025000101");
        session.saveTrendData("Total Cholesterol");
        LineChartActivity chart = Robolectric.buildActivity(LineChartActivity.class).setup().get();
        // The screen finishes itself when the reply holds no values, and the toast says why.
        waitFor(chart::isFinishing);
        assertEquals("No values found for create chart.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
