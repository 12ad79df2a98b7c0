package com.example.aiims_rx_creation.adaptor;

import android.view.View;

/** The cross of a card: takes the entry off the session array the card list shows. */
public final class ItemActionClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final int position;
    public final String code;
    /** 1 tests, 2 complaints, 3 diagnoses. */
    public final int kind;

    public ItemActionClickListener(CardListAdapter adapter, int position, String code, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (position < adapter.items.length()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
