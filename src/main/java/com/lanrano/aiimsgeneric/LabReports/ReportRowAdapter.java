/*
 * Supplies rows for a list of TrendValue lab results in one of two layouts, chosen once by
 * rowType. getView reuses recycled rows through a holder stored in the view's tag and fills in
 * name, range, result and date. It also wires a chart button to a listener that gets this adapter
 * and the row. Each getView call replaces hospitalHelper, which ChartTypeClickListener reads when
 * a chart is picked. Count, item and id come straight from items by position.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.lanrano.aiimsgeneric.LabReports.Trends.adapter.TrendListRowHolder;
import com.lanrano.aiimsgeneric.LabReports.Trends.model.TrendValue;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

public final class ReportRowAdapter extends BaseAdapter {
    // 0 shows history rows with a graph button, anything else list rows with a trends button
    public final int rowType;
    public final Activity context;
    /**
     * Held by reference, so changes to the caller's list appear in getCount and getView after the
     * list is notified.
     */
    public final ArrayList items;
    /**
     * Replaced with a new PatientSession on every getView call; it stays null until the first row
     * is drawn.
     */
    public PatientSession hospitalHelper;

    public ReportRowAdapter(FragmentActivity context, ArrayList items, int rowType) {
        this.rowType = rowType;
        // Both branches store the same context and items; only rowType affects later behaviour.
        if (rowType != 1) {
            this.context = context;
            this.items = items;
            new Dialog(context);
        } else {
            this.context = context;
            this.items = items;
            new Dialog(context);
        }

    }

    @Override
    public final CharSequence[] getAutofillOptions() {
        switch (rowType) {
            case 0:
                return new CharSequence[0];
            default:
                return new CharSequence[0];
        }
    }

    @Override
    public final int getCount() {
        switch (rowType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (rowType) {
            case 0:
                return items.get(position);
            default:
                return items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are row positions, so they change when items are inserted or removed.
        switch (rowType) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (rowType) {
            case 0:
                hospitalHelper = new PatientSession(context, 7);
                LayoutInflater inflater = context.getLayoutInflater();
                View rowView;
                TrendRowHolder holder;
                // On first use, historyview_row is inflated and its views are cached in a
                // TrendRowHolder tag. A recycled row reuses that holder, so convertView must come
                // from this adapter with the same rowType.
                if (convertView == null) {
                    rowView = inflater.inflate(R.layout.historyview_row, null);
                    holder = new TrendRowHolder();
                    holder.nameLayout = rowView.findViewById(R.id.ll_name);
                    holder.dateView = rowView.findViewById(R.id.tv_date);
                    holder.parameterNameView = rowView.findViewById(R.id.tv_parameter_name);
                    holder.categoryView = rowView.findViewById(R.id.category);
                    holder.valueView = rowView.findViewById(R.id.tv_value);
                    holder.graphButton = rowView.findViewById(R.id.graph);
                    rowView.setTag(holder);
                } else {
                    holder = (TrendRowHolder) convertView.getTag();
                    rowView = convertView;
                }

                // Every field goes through toString(), so a null name, range, result or date
                // throws NullPointerException.
                TrendValue row = (TrendValue) items.get(position);
                holder.parameterNameView.setText(row.getParameterName().toString());
                String prefix = "Range ";
                holder.categoryView.setText(prefix + row.getRange().toString());
                prefix = "Result ";
                holder.valueView.setText(prefix + row.getResult().toString());
                holder.dateView.setText(row.getDate().toString());
                // Reset to visible before the checks below, because a recycled row may still be
                // hidden from an earlier item.
                holder.graphButton.setVisibility(View.VISIBLE);
                holder.graphButton.setOnClickListener(new ChartDialogClickListener(this, row));
                // An empty parameter name hides the whole name block. Otherwise the block is shown
                // again, so a recycled row does not stay hidden.
                if (row.getParameterName().toString().equalsIgnoreCase("")) {
                    holder.nameLayout.setVisibility(View.GONE);
                } else {
                    holder.parameterNameView.setVisibility(View.VISIBLE);
                    holder.nameLayout.setVisibility(View.VISIBLE);
                    holder.parameterNameView.setText(row.getParameterName().toString());
                    holder.dateView.setText(row.getDate().toString());
                }

                // A result equal to Normal or longer than 5 characters gets no graph button;
                // beyond 20 characters the whole text, prefix included, becomes --. For example,
                // "4.5" keeps the button and shows Result 4.5, while "Positive" (8 chars) loses
                // the button but keeps its text.
                if (row.getResult().equalsIgnoreCase("Normal") || row.getResult().length() > 5) {
                    if (row.getResult().length() > 20) {
                        holder.valueView.setText("--");
                    }

                    holder.graphButton.setVisibility(View.GONE);
                }

                return rowView;
            default:
                // The list-row layout follows the same steps with listview_row and a
                // TrendListRowHolder. Range and result get no prefix, and the trends button is
                // wired to the ChartDialogClickListener from the Trends adapter package.
                this.hospitalHelper = new PatientSession(this.context, 7);
                LayoutInflater rowInflater = this.context.getLayoutInflater();
                View listRowView;
                TrendListRowHolder rowHolder;
                if (convertView == null) {
                    listRowView = rowInflater.inflate(R.layout.listview_row, null);
                    rowHolder = new TrendListRowHolder();
                    rowHolder.headerLayout = listRowView.findViewById(R.id.llheader);
                    rowHolder.nameLayout = listRowView.findViewById(R.id.ll_name);
                    rowHolder.trendsButton = listRowView.findViewById(R.id.btn_trends);
                    rowHolder.dateView = listRowView.findViewById(R.id.tv_date);
                    rowHolder.parameterNameView = listRowView.findViewById(R.id.tv_parameter_name);
                    rowHolder.categoryView = listRowView.findViewById(R.id.category);
                    rowHolder.valueView = listRowView.findViewById(R.id.tv_value);
                    listRowView.setTag(rowHolder);
                } else {
                    rowHolder = (TrendListRowHolder) convertView.getTag();
                    listRowView = convertView;
                }

                TrendValue reportRow = (TrendValue) this.items.get(position);
                rowHolder.parameterNameView.setText(reportRow.getParameterName().toString());
                rowHolder.categoryView.setText(reportRow.getRange().toString());
                rowHolder.valueView.setText(reportRow.getResult().toString());
                rowHolder.dateView.setText(reportRow.getDate().toString());
                rowHolder.trendsButton.setVisibility(View.VISIBLE);
                rowHolder.headerLayout.setVisibility(View.VISIBLE);
                rowHolder.trendsButton.setOnClickListener(new com.lanrano.aiimsgeneric.LabReports.Trends.adapter.ChartDialogClickListener(this, reportRow));
                // An empty name also hides the header block. The non-empty path shows only the
                // name block again, relying on the header already being set visible above.
                if (reportRow.getParameterName().toString().equalsIgnoreCase("")) {
                    rowHolder.nameLayout.setVisibility(View.GONE);
                    rowHolder.headerLayout.setVisibility(View.GONE);
                } else {
                    rowHolder.parameterNameView.setVisibility(View.VISIBLE);
                    rowHolder.nameLayout.setVisibility(View.VISIBLE);
                    rowHolder.parameterNameView.setText(reportRow.getParameterName().toString());
                    rowHolder.dateView.setText(reportRow.getDate().toString());
                }

                // Same result rule as the history row, but it hides the trends button instead.
                if (reportRow.getResult().equalsIgnoreCase("Normal") || reportRow.getResult().length() > 5) {
                    if (reportRow.getResult().length() > 20) {
                        rowHolder.valueView.setText("--");
                    }

                    rowHolder.trendsButton.setVisibility(View.GONE);
                }

                return listRowView;
        }
    }
}
