/*
 * Binds PatientRecord rows from itemList into the item_patientslist layout and gives each row a
 * click dispatcher. There are no constructor arguments: context and both lists are public fields,
 * and context must be non-null before the first row is created because inflation uses it.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.PatientRecord;
import com.lanrano.aiimsgeneric.LabReports.ClickDispatcher;

import java.util.ArrayList;

/**
 * The doctor's patient list; a tap opens the patient's details (ClickDispatcher 12). The search
 * filters originalList into itemList by name or CR number.
 */
public final class PatientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Context context;
    /** The rows shown. */
    public ArrayList itemList = new ArrayList<>();
    /** Every patient of the list. */
    public ArrayList originalList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_patientslist, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are looked up by id on every bind, because the holder is an empty anonymous
        // subclass with no cached fields.
        PatientRecord patient = (PatientRecord) itemList.get(position);
        // The status shows Waiting only when visitStatus equals "1"; any other value, null
        // included, shows Attended.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.name)).setText(patient.patName);
        ((TextView) row.findViewById(R.id.gender_age)).setText(patient.genderAge);
        ((TextView) row.findViewById(R.id.cr_no)).setText(patient.crNo);
        ((TextView) row.findViewById(R.id.category)).setText(patient.patPrimaryCat);
        ((TextView) row.findViewById(R.id.queNo)).setText(patient.queueNumber);
        ((TextView) row.findViewById(R.id.status)).setText("1".equals(patient.visitStatus) ? "Waiting" : "Attended");
        // The dispatcher receives this adapter and the bound record, so a tap acts on the patient
        // shown in that row when it was bound.
        row.setOnClickListener(new ClickDispatcher(12, this, patient));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        return new androidx.cursoradapter.widget.d(this, 0);
    }
}
