/*
 * Sets the investigation holder's d, e and h fields back to empty text; these are the same three
 * the add listener reads, and nothing stored in the session changes.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;

/** Empties the investigation inputs. */
public final class InvestigationClearListener implements View.OnClickListener {
    public final InvestigationHolder holder;

    public InvestigationClearListener(InvestigationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.d.setText("");
        holder.e.setText("");
        holder.h.setText("");
    }
}
