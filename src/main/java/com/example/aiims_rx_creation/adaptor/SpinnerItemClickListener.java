/*
 * Item click handler whose kind only picks a switch branch. Every branch fetches the item at the
 * clicked position and converts it to a string, and no state changes.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AdapterView;

/** Reads the clicked item without further use. */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public SpinnerItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object item;
        switch (this.kind) {
            case 0:
                item = adapterView.getItemAtPosition(i);
                item.toString();
                break;
            case 1:
                item = adapterView.getItemAtPosition(i);
                item.toString();
                break;
            default:
                item = adapterView.getItemAtPosition(i);
                item.toString();
                break;
        }
    }
}
