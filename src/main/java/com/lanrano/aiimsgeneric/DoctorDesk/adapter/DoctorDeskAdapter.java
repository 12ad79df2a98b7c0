/*
 * Binds each request to a row of five text views. Unless the adapter was built for the All tab, a
 * tap on the row opens DeskActivity with that request as a Serializable extra. The list is held by
 * reference and read on every bind and count, so whoever changes or replaces it must notify the
 * adapter. getFilter passes this adapter to a new filter object on each call.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity;
import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * Rows of the doctor's request list: patient, age/gender, CR number, appointment time and status.
 * A tap opens the desk for the request (extra "patientdetails"); rows of the "All" tab
 * (showAll) only show. Filtered by patient name through androidx.cursoradapter.widget.d mode 1.
 */
public final class DoctorDeskAdapter extends RecyclerView.Adapter<DoctorDeskAdapter.Holder> implements Filterable {
    public final Context context;
    public ArrayList<DoctorRequestModel> itemList;
    public ArrayList<DoctorRequestModel> originalList;
    public final boolean showAll;

    public DoctorDeskAdapter(Context context, ArrayList<DoctorRequestModel> itemList, boolean showAll) {
        this.context = context;
        // Stored without copying; getItemCount and onBindViewHolder both read this same list.
        this.itemList = itemList;
        this.showAll = showAll;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_request, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured as final, so the click listener opens the request bound at this moment.
        final DoctorRequestModel item = itemList.get(position);
        holder.name.setText(item.getPatientName());
        holder.ageGender.setText(item.getAgeGender());
        holder.crNo.setText(item.getCrNo());
        holder.time.setText(item.getAppointmentDate() + " " + item.getApptStartTime());
        // Any status other than 0 or 1 shows as Completed, null included, because equals is called
        // on the literal; for example 2 gives Completed and null gives Completed.
        holder.status.setText("0".equals(item.getRequestStatus()) ? "New" : "1".equals(item.getRequestStatus()) ? "In progress" : "Completed");
        // In the All tab the listener is set to null, so those rows do nothing on tap. Otherwise
        // each bind replaces the listener, so a reused holder opens the request it currently
        // shows.
        holder.itemView.setOnClickListener(showAll ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, DeskActivity.class);
                intent.putExtra("patientdetails", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        return new androidx.cursoradapter.widget.d(this, 1);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView ageGender;
        public final TextView crNo;
        public final TextView time;
        public final TextView status;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_request_patient_name);
            ageGender = view.findViewById(R.id.tv_request_age_gender);
            crNo = view.findViewById(R.id.tv_request_cr_no);
            time = view.findViewById(R.id.tv_request_time);
            status = view.findViewById(R.id.tv_request_status);
        }
    }
}
