/*
 * Click handler bound to one appointment list row. A tap stores that row's position as the
 * adapter's selected position and then has the adapter rebind every row.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

import android.view.View;

import com.lanrano.aiimsgeneric.appointment.adapter.AppointmentListAdapter;

public final class PositionClickListener implements View.OnClickListener {
    public final AppointmentListAdapter adapter;
    public final int position;

    public PositionClickListener(AppointmentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
