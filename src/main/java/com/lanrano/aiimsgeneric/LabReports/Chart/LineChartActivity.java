/*
 * Shows one parameter's trend as a line chart. onCreate places a ChartFragment, and its
 * onCreateView sends the trend request for the session's parameter and CR number, then wires the
 * close, save and value-touch listeners. drawChart builds the chart from pointValues, axisValues
 * and viewportMin/viewportMax, so those must be set before it runs. Saving goes through the
 * storage-permission path of the base activity, which calls onStoragePermissionGranted; that hands
 * the fragment's chart view and parameter name to saveChart.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Line chart of one parameter's trend (the parameter saved in the session by the chart-type
 * dialog), drawn with hellocharts in ChartFragment.
 */
public class LineChartActivity extends StoragePermissionActivity {
    /**
     * Points at the fragment shown in R.id.container, either the new one or the one the fragment
     * manager restored; onStoragePermissionGranted reads its views.
     */
    public ChartFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        // Only a fresh start adds a fragment. After recreation the manager has already restored
        // it, and adding another would stack a second chart with its own trend request.
        if (savedInstanceState == null) {
            fragment = new ChartFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            fragment = (ChartFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onStoragePermissionGranted() {
        if (fragment != null) {
            // The file name comes from the parameter name shown on screen.
            saveChart(this, fragment.chartView, fragment.parameterNameView.getText().toString());
        }
    }

    /** Saves the drawn chart as a PNG in filesDir/charts and tells where. */
    static void saveChart(android.app.Activity activity, View chart, String name) {
        try {
            // Bitmap.createBitmap throws on a zero width or height, so a chart not yet laid out
            // still gets a 1x1 bitmap instead of failing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, chart.getWidth()), Math.max(1, chart.getHeight()), Bitmap.Config.ARGB_8888);
            chart.draw(new Canvas(bitmap));
            // The result of mkdirs is not checked; if the folder can't be made, FileOutputStream
            // throws and the catch below reports the failure.
            File dir = new File(activity.getFilesDir(), "charts");
            dir.mkdirs();
            // Every character outside A-Z, a-z and 0-9 becomes an underscore, so "Hb A1c" is saved
            // as Hb_A1c.png; a chart with the same name overwrites the earlier file.
            File file = new File(dir, name.replaceAll("[^A-Za-z0-9]", "_") + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(activity, "Chart saved to " + file, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, from drawing to writing, ends here with only a toast.
            Toast.makeText(activity, "Saving FAILED!", Toast.LENGTH_SHORT).show();
        }
    }

    /** The trend request of the parameter saved in the session. */
    static String trendUrl(PatientSession session) {
        try {
            // Only the parameter is URL-encoded; the CR number is appended as it is.
            return AppConstants.TREND_URL + URLEncoder.encode(session.getTrendData(), "UTF-8") + "&patientId=" + session.getCrNo();
        } catch (java.io.UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static class ChartFragment extends Fragment {
        /**
         * Static, so every ChartFragment shares this one list and it outlives the fragment;
         * drawChart plots whatever it holds at the time.
         */
        public static ArrayList<PointValue> pointValues = new ArrayList<>();
        public ArrayList<AxisValue> axisValues = new ArrayList<>();
        public LineChartView chartView;
        public TextView parameterNameView;
        public double viewportMax;
        public double viewportMin;
        public boolean firstLoad = true;
        /**
         * Read once in onCreateView; changing it later does not reach an existing chart view.
         */
        public boolean valueSelectionEnabled = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_line_chart, container, false);
            chartView = view.findViewById(R.id.line_chart);
            parameterNameView = view.findViewById(R.id.chart_parameter_name);
            chartView.setValueSelectionEnabled(valueSelectionEnabled);
            chartView.setOnValueTouchListener(new ValueSelectListener(this));
            view.findViewById(R.id.btn_chart_close).setOnClickListener(new CloseClickListener(this));
            view.findViewById(R.id.btn_save).setOnClickListener(new StoragePermissionClickListener((StoragePermissionActivity) getActivity()));
            // Method 0 is Volley's GET. The request goes out every time the view is created, so a
            // recreated fragment fetches the trend again.
            StringRequest request = new StringRequest(0, trendUrl(new PatientSession(getActivity(), 7)),
                    new ChartDataResponseListener(this), new ChartErrorListener(this));
            // 50-second timeout, one retry and a backoff multiplier of 1.0, so the retry gets the
            // same 50-second timeout as the first try.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
            ApiResponseHandler.getInstance(getActivity()).enqueue(request);
            return view;
        }

        /** Draws the points and date labels, then animates to the padded value range. */
        public void drawChart() {
            List<Line> lines = new ArrayList<>();
            // A single line over pointValues, with each point drawn and labelled with its value.
            lines.add(new Line(pointValues).setHasPoints(true).setHasLabels(true));
            LineChartData data = new LineChartData(lines);
            // The bottom axis uses axisValues as its labels; both axes draw grid lines.
            data.setAxisXBottom(new Axis(axisValues).setHasLines(true));
            data.setAxisYLeft(new Axis().setHasLines(true));
            chartView.setLineChartData(data);
            // The copy keeps the maximum viewport's left and right from the new data and replaces
            // only bottom and top. With viewportMin 10 and viewportMax 18, for example, the y
            // range runs from 10 to 18 whatever the data span.
            Viewport max = new Viewport(chartView.getMaximumViewport());
            max.bottom = (float) viewportMin;
            max.top = (float) viewportMax;
            // The listener gets the same target viewport before the animation starts, so it is in
            // place for the animation's callbacks.
            chartView.setViewportAnimationListener(new ViewportResetListener(this, max));
            chartView.setCurrentViewportWithAnimation(max);
        }
    }
}
