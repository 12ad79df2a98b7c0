/*
 * Binds DepartmentRecord rows into DeptViewHolder cards. onCreateViewHolder wires the three text
 * views into the holder, and onBindViewHolder fills them. On a tap, the bound record is repacked
 * as a JSONObject and handed to activity.openSlots, so the slot screen never sees the
 * DepartmentRecord itself.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.appointment.model.DepartmentRecord;
import com.lanrano.aiimsgeneric.eVisit.DeptViewHolder;
import com.lanrano.aiimsgeneric.teleconsultency.model.Consultation;
import com.lanrano.aiimsnagpur.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The OPD department units of the appointment screen (the eVisit department card layout): name and
 * location, charge and working days. A tap opens the slot screen for the unit
 * (OPDAppointmentActivity.openSlots).
 */
public final class DepartmentAdapter extends RecyclerView.Adapter<DeptViewHolder> {
    public final OPDAppointmentActivity activity;
    public final ArrayList<DepartmentRecord> records;
    public final Consultation consultation;
    public final int kind;

    public DepartmentAdapter(OPDAppointmentActivity activity, ArrayList<DepartmentRecord> records, Consultation consultation, int kind) {
        this.activity = activity;
        this.records = records;
        this.consultation = consultation;
        this.kind = kind;
    }

    @Override
    public DeptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.evisit_departmentlist_model, parent, false);
        DeptViewHolder holder = new DeptViewHolder(view);
        // The holder's view fields are assigned here, not by DeptViewHolder, so every holder must
        // come from this method before it is bound.
        holder.nameView = view.findViewById(R.id.tv_dept_name);
        holder.tariffView = view.findViewById(R.id.tv_dept_tariff);
        holder.lastVisitView = view.findViewById(R.id.tv_lastvisit_day);
        return holder;
    }

    @Override
    public void onBindViewHolder(DeptViewHolder holder, int position) {
        DepartmentRecord record = records.get(position);
        // The name and the location go on two lines of one view, for example "Medicine\nOPD
        // Block".
        holder.nameView.setText(record.deptName + "\n" + record.locName);
        // A rupee sign and a space go before the charge as given: a charge of "500" shows as "₹
        // 500".
        holder.tariffView.setText("\u20b9 " + record.charge);
        holder.lastVisitView.setText(record.workingDays);
        // A new listener on each bind captures this position's record, so a recycled card opens
        // the unit it now shows.
        holder.itemView.setOnClickListener(v -> {
            // The slot screen reads the unit as a dept_list row.
            JSONObject dept = new JSONObject();
            // If a put fails, the partly filled object is still passed to openSlots.
            try {
                dept.put("UNITCODE", record.unitCode);
                dept.put("DEPTNAME", record.deptName);
                dept.put("LOCNAME", record.locName);
                dept.put("ACTUALPARAMETERREFERENCEID", record.actualParameterReferenceId);
                dept.put("TARIFF_ID", record.tariffId);
                dept.put("CHARGE", record.charge);
            } catch (JSONException e) {
                e.fillInStackTrace();
            }
            activity.openSlots(dept);
        });
    }

    @Override
    public int getItemCount() {
        // records must be non-null; the adapter has no empty fallback.
        return records.size();
    }
}
