/*
 * Adapter listing one report's parameters, each row showing the name, the result with its unit,
 * and the reference range. A row click gives ParameterClickListener this adapter and the row's
 * item, so the listener can reach the context, reportDetails and mainTestName fields.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * Rows of one report's parameters (ReportListParamsDetails). A row click opens the parameter's
 * history across all reports (reportDetails) through ParameterClickListener.
 */
public final class ParameterClickOwner extends BaseAdapter {
    public final Context context;
    public final ArrayList parameters;
    public final ArrayList reportDetails;
    public final String mainTestName;

    public ParameterClickOwner(Context context, ArrayList parameters, ArrayList reportDetails, String mainTestName) {
        this.context = context;
        this.parameters = parameters;
        this.reportDetails = reportDetails;
        this.mainTestName = mainTestName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem or getView for a row.
        return parameters == null ? 0 : parameters.size();
    }

    @Override
    public Object getItem(int position) {
        return parameters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Every text and the click listener are set again below, so
        // nothing of the row's former item remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_report_parameter, parent, false);
        // Every element must be a ReportListParamsDetails, or this cast throws ClassCastException.
        ReportListParamsDetails item = (ReportListParamsDetails) parameters.get(position);
        ((TextView) row.findViewById(R.id.tv_parameter_name)).setText(item.parameterName);
        ((TextView) row.findViewById(R.id.tv_value)).setText(item.result + " " + item.unit);
        ((TextView) row.findViewById(R.id.tv_test_range)).setText(item.totRefRange);
        row.setOnClickListener(new ParameterClickListener(this, item));
        return row;
    }
}
