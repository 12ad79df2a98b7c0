/*
 * One adapter for two kinds of list. Kind 0 binds ReportRecord rows in item_view_invest, and any
 * other kind binds PatientVisit rows in item_viewrx. The items list is kept as given, not copied,
 * so changes the caller makes show up after a notify. Each row's click goes to ClickDispatcher
 * with this adapter and the row's record. The CR number and session are stored for code outside
 * these methods.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.PatientVisit;
import com.example.aiims_rx_creation.model.ReportRecord;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;
import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;

import java.util.ArrayList;

/**
 * Kind 0: the investigation reports of the view-more list; kind 1: the visits of the view-more
 * prescriptions. A tap fetches the PDF (ClickDispatcher 14 and 15).
 */
public final class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    public final String crNo;
    public final PrefsAndDispatchHandler session;
    public final int kind;

    public DepartmentAdapter(Context context, ArrayList items, String crNumber, PrefsAndDispatchHandler session, int kind) {
        this.context = context;
        this.items = items;
        this.crNo = crNumber;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only kind 0 selects the report layout; every other value, not just 1, selects the visit
        // layout.
        View view = LayoutInflater.from(context).inflate(kind == 0 ? LayoutRes.item_view_invest : LayoutRes.item_viewrx, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        // Both layouts must contain R.id.loaderCard, or this line throws. Hiding the loader on
        // every bind makes a recycled row start without one.
        row.findViewById(R.id.loaderCard).setVisibility(View.GONE);
        if (kind == 0) {
            // The cast requires every entry to match the kind; a PatientVisit in a kind 0 list
            // throws ClassCastException here.
            ReportRecord report = (ReportRecord) items.get(position);
            ((TextView) row.findViewById(R.id.tvTestName)).setText(report.testName);
            ((TextView) row.findViewById(R.id.tvReportDate)).setText(report.reportDate);
            ((TextView) row.findViewById(R.id.tvStatus)).setText(report.status);
            // Case 14 of ClickDispatcher handles report rows and case 15 handles visit rows; each
            // gets this adapter and the bound record.
            row.setOnClickListener(new ClickDispatcher(14, this, report));
        } else {
            PatientVisit visit = (PatientVisit) items.get(position);
            ((TextView) row.findViewById(R.id.tvVisitDate)).setText(visit.visitDate);
            ((TextView) row.findViewById(R.id.tvDeptName)).setText(visit.deptName);
            ((TextView) row.findViewById(R.id.tvUnitName)).setText(visit.unitName);
            row.setOnClickListener(new ClickDispatcher(15, this, visit));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
