/*
 * Binds queue slips to item_qms_slip rows, one slip per row, writing QmsSlipItem's fields into the
 * six text views that Holder looks up once per inflated row. The adapter keeps two private copies
 * of the list it is given: itemList is what is counted and bound, and originalList is the full
 * set. Both fields are final, so anything that narrows the rows must change itemList's contents
 * instead of replacing the list.
 */
package com.lanrano.aiimsgeneric.QMSSlip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.QMSSlip.model.QmsSlipItem;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The patient's queue slips: hospital, department and unit, room, queue number, patient and
 * episode. Filtered by name or CR number through androidx.cursoradapter.widget.d mode 3.
 */
public final class QmsSlipAdapter extends RecyclerView.Adapter<QmsSlipAdapter.Holder> implements Filterable {
    /**
     * getItemCount and onBindViewHolder read only this list, so a row position is an index into
     * it.
     */
    public final ArrayList<QmsSlipItem> itemList;
    /**
     * The complete copy, left as it was when itemList is narrowed.
     */
    public final ArrayList<QmsSlipItem> originalList;

    /**
     * Makes two separate copies, so later changes to the caller's list, or to either copy, leave
     * the others unchanged. A null list throws here.
     */
    public QmsSlipAdapter(ArrayList<QmsSlipItem> items) {
        this.itemList = new ArrayList<>(items);
        this.originalList = new ArrayList<>(items);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qms_slip, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final QmsSlipItem item = itemList.get(position);
        holder.hospital.setText(item.getHospitalName());
        // Department and unit share one line, for example "Medicine / Unit 2"; a null part prints
        // as "null" through string concatenation.
        holder.department.setText(item.getDeptName() + " / " + item.getDeptUnitName());
        holder.room.setText("Room: " + item.getRoomName());
        holder.queue.setText("Queue No: " + item.getQueueNo());
        // Age and gender code sit in brackets, so age 34 and code M give "(34 / M)" before the CR
        // number.
        holder.patient.setText(item.getPatientName() + " (" + item.getAge() + " / " + item.getGenderCode() + ")  CR No: " + item.getCrNo());
        holder.episode.setText("Episode: " + item.getEpisodeCode() + "  Visit: " + item.getVisitNo() + "  " + item.getEpisodeStartDate());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter object is returned on every call, built around this adapter with argument
        // 3.
        return new androidx.cursoradapter.widget.d(this, 3);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView hospital;
        public final TextView department;
        public final TextView room;
        public final TextView queue;
        public final TextView patient;
        public final TextView episode;

        /**
         * Looks each view up once when the row is inflated, so binding never searches the row
         * again.
         */
        public Holder(View view) {
            super(view);
            hospital = view.findViewById(R.id.tv_slip_hospital);
            department = view.findViewById(R.id.tv_slip_department);
            room = view.findViewById(R.id.tv_slip_room);
            queue = view.findViewById(R.id.tv_slip_queue);
            patient = view.findViewById(R.id.tv_slip_patient);
            episode = view.findViewById(R.id.tv_slip_episode);
        }
    }
}
