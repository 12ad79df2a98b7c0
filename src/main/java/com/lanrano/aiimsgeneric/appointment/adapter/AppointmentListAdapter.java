/*
 * Binds a list of AppointmentDate labels into chip views. The look of each chip depends only on
 * whether its position equals selectedPosition. A click handler carrying this adapter and the
 * position is attached on each bind.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.aiimsgeneric.teleconsultency.adapter.PositionClickListener;
import com.lanrano.aiimsgeneric.teleconsultency.model.AppointmentDate;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;

/**
 * The strip of date chips on the slot screens. selectedPosition is the highlighted chip (-1 none);
 * a tap highlights its chip (PositionClickListener).
 */
public final class AppointmentListAdapter extends RecyclerView.Adapter<AppointmentListAdapter.DateViewHolder> {
    public final Context context;
    public final ArrayList<AppointmentDate> dates;
    public int selectedPosition;
    public final int mode;

    public AppointmentListAdapter(Context context, ArrayList<AppointmentDate> dates, int selectedPosition, int mode) {
        this.context = context;
        this.dates = dates;
        this.selectedPosition = selectedPosition;
        this.mode = mode;
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        holder.dateText.setText(dates.get(position).label);
        // The background is recomputed on every bind, so a recycled holder drops any stale
        // highlight. A change to selectedPosition appears only on rows that are bound again.
        holder.dateText.setBackgroundResource(position == selectedPosition ? R.drawable.selected_date_bacground : R.drawable.default_option);
        // A new listener per bind keeps the position tied to the holder's current row.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dates == null ? 0 : dates.size();
    }
}
