/*
 * Forwards a tap on a text row to the adapter's selection listener. It takes the ChatMessage at
 * the holder's current adapter position and passes it to handleMessage with withoutAudio false.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final com.lanrano.aiimsgeneric.eVisit.EVisitRequestAdapter adapter;
    public final TextViewHolder holder;

    public OptionClickListener(com.lanrano.aiimsgeneric.eVisit.EVisitRequestAdapter adapter, TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        com.lanrano.aiimsgeneric.eVisit.EVisitRequestAdapter eVisitRequestAdapter = this.adapter;
        ((PlaybackListener) eVisitRequestAdapter.selection)
                .handleMessage(((ChatMessage) eVisitRequestAdapter.items.get(holder.getAdapterPosition())), false);
    }
}
