/*
 * Shows the feedback results screen: onCreate sets up a radio group preselected to the general
 * option, a list of ten OPD questions and one reusable Dialog. generateData turns five count
 * strings into a six-column chart on chartView, replacing the chart data and the six value lists
 * on every call. The list's item-click listener is given this activity and the question array, and
 * DialogDismissListener closes the shared dialog, so dialog exists before either of them acts.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.OPDEnquiry.RadioCheckListener;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ViewFeedback extends AppCompatActivity {
    public String defaultRating;
    public Dialog dialog;
    public int offset;
    public RadioGroup enquiryGroup;
    public ColumnChartView chartView;
    public ColumnChartData chartData;
    public ArrayList zeroValues;
    public ArrayList excellentValues;
    public ArrayList veryGoodValues;
    public ArrayList goodValues;
    public ArrayList fairValues;
    public ArrayList poorValues;

    public ViewFeedback() {
        this.offset = 0;
        // With offset 0, generateData sets viewport.top to 2.0.
        this.defaultRating = "4";
    }

    /**
     * feedback.chartView must already be set, and each count must parse as an int; otherwise
     * Integer.parseInt throws NumberFormatException. The parameters arrive with poor first, but
     * the columns run the other way.
     */
    public static void generateData(final ViewFeedback feedback, final String poor, final String fair, final String good, final String veryGood, final String excellent) {
        final ArrayList<Column> list = new ArrayList<Column>();
        feedback.zeroValues = new ArrayList();
        feedback.excellentValues = new ArrayList();
        feedback.veryGoodValues = new ArrayList();
        feedback.goodValues = new ArrayList();
        feedback.fairValues = new ArrayList();
        feedback.poorValues = new ArrayList();
        // Column 0 is a fixed zero bar without labels, so the rated columns sit at x positions 1
        // to 5. For example, poor "3", fair "1", good "0", veryGood "2" and excellent "5" give
        // heights 0, 5, 2, 0, 1 and 3 at x 0 to 5.
        feedback.zeroValues.add(new SubcolumnValue(0.0f, ChartUtils.COLOR_BLUE));
        feedback.excellentValues.add(new SubcolumnValue((float) Integer.parseInt(excellent), ChartUtils.COLOR_BLUE));
        feedback.veryGoodValues.add(new SubcolumnValue((float) Integer.parseInt(veryGood), ChartUtils.COLOR_VIOLET));
        feedback.goodValues.add(new SubcolumnValue((float) Integer.parseInt(good), ChartUtils.DEFAULT_COLOR));
        // Fair and poor take a random entry of ChartUtils.COLORS: rounding random() times (length
        // - 1) gives an index from 0 to length - 1, so their colours can change on each call.
        feedback.fairValues.add(new SubcolumnValue((float) Integer.parseInt(fair), ChartUtils.COLORS[(int) Math.round(Math.random() * (ChartUtils.COLORS.length - 1))]));
        feedback.poorValues.add(new SubcolumnValue((float) Integer.parseInt(poor), ChartUtils.COLORS[(int) Math.round(Math.random() * (ChartUtils.COLORS.length - 1))]));
        final Column e = new Column(feedback.zeroValues);
        list.add(e);
        final Column e2 = new Column(feedback.excellentValues);
        e2.setHasLabels(true);
        list.add(e2);
        final Column e3 = new Column(feedback.veryGoodValues);
        e3.setHasLabels(true);
        list.add(e3);
        final Column e4 = new Column(feedback.goodValues);
        e4.setHasLabels(true);
        list.add(e4);
        final Column e5 = new Column(feedback.fairValues);
        e5.setHasLabels(true);
        list.add(e5);
        final Column e6 = new Column(feedback.poorValues);
        e6.setHasLabels(true);
        list.add(e6);
        (feedback.chartData = new ColumnChartData()).setFillRatio(0.75f);
        new ArrayList<Column>();
        feedback.chartData.setColumns(list);
        final Axis axisX = new Axis();
        final Axis axisY = new Axis();
        axisY.setTextColor(feedback.getResources().getColor(android.R.color.black));
        axisX.setTextColor(feedback.getResources().getColor(android.R.color.black));
        axisX.setTextSize(10);
        final ArrayList<AxisValue> list2 = new ArrayList<AxisValue>();
        // The six axis values match the six columns; value 0 gets no label, and the trailing
        // spaces are part of each label's text.
        for (int i = 0; i < 6; ++i) {
            final AxisValue c = new AxisValue(i);
            if (i == 1) {
                c.setLabel("Excellent      ");
            }
            if (i == 2) {
                c.setLabel("Very Good     ");
            }
            if (i == 3) {
                c.setLabel("Good        ");
            }
            if (i == 4) {
                c.setLabel("Fair           ");
            }
            if (i == 5) {
                c.setLabel("Poor         ");
            }
            list2.add(c);
        }
        axisX.setValues(list2);
        axisX.setAutoGenerated(false);
        axisX.setHasTiltedLabels(true);
        feedback.chartData.setAxisXBottom(axisX);
        feedback.chartData.setAxisYLeft(axisY);
        feedback.chartView.setColumnChartData(feedback.chartData);
        Viewport viewport = feedback.chartView.getMaximumViewport();
        // A new Viewport built from the maximum one is edited, then set as both the maximum and
        // the current viewport. left and right become 0 and 6, spanning the six columns.
        viewport = new Viewport(viewport);
        viewport.bottom = 0.0f;
        // The y range is fixed rather than fitted to the data, and it moves with offset; an offset
        // of 3 would give a top of 5.
        viewport.top = feedback.offset + 2;
        viewport.left = 0.0f;
        viewport.right = 6.0f;
        feedback.chartView.setMaximumViewport(viewport);
        // Setting the current viewport to the same rectangle shows the whole range with no zoom.
        feedback.chartView.setCurrentViewport(viewport);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_view_feedback);
        (this.enquiryGroup = (RadioGroup)this.findViewById(R.id.radio_group_enquiry)).check(R.id.radio_general);
        this.enquiryGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        final ListView listView = (ListView)this.findViewById(R.id.lv);
        // Ten question titles in display order; the item-click listener gets this same array.
        final String[] array = { "EASE OF ACCESS TO OPD", "GUIDANCE OF SECURITY PERSONNEL", "TOKEN COUNTER SERVICES", "HELPFULNESS OF MAY I HELP U COUNTER", "SATISFACTION WITH REGISTRATION COUNTER", "HOSPITALITY OF RECEPTION STAFF", "SEATING OF VITALS SCREENING", "STAFF GUIDANCE TO OPD ROOM", "REFERRAL REGISTRATION SERVICES", "OVERALL EXPERIENCE" };
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, array));
        // One Dialog for each activity, later dismissed through DialogDismissListener.
        this.dialog = new Dialog(this);
        listView.setOnItemClickListener(new androidx.appcompat.app.i(3, this, array));
    }

}
