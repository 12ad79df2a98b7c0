/*
 * Holds a row view of the appointment screens together with the Context and PatientDetails its
 * click handling uses.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;

/**
 * A row of the appointment screens that books for one patient: its context and the patient whose
 * details go, with the chosen slot, to the slot selection screen (ClickDispatcher kind 2).
 */
public class AppointmentViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_CODE = 0;
    public final Context context;
    public final PatientDetails patient;

    /**
     * Both values are final, so showing a different patient needs a new holder.
     */
    public AppointmentViewHolder(View itemView, Context context, PatientDetails patient) {
        super(itemView);
        this.context = context;
        this.patient = patient;
    }
}
