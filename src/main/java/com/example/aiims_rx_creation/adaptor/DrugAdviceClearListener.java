/*
 * Resets ten of the drug advice holder's text fields to empty when the button is tapped; nothing
 * in the session or the adapter changes.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;

/** Empties the drug advice inputs (the start date stays). */
public final class DrugAdviceClearListener implements View.OnClickListener {
    public final DrugAdviceHolder holder;

    public DrugAdviceClearListener(DrugAdviceHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Field k, which the date picker fills, is not touched here.
        holder.o.setText("");
        holder.e.setText("");
        holder.d.setText("");
        holder.l.setText("");
        holder.m.setText("");
        holder.n.setText("");
        holder.g.setText("");
        holder.i.setText("");
        holder.j.setText("");
        holder.h.setText("");
    }
}
