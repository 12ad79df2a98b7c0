/*
 * Turns a pick in either yes/no list into "1" or "0" and stores it on the shared
 * PrescriptionAdapter in the field chosen by kind. It then pushes all five follow-up values to the
 * session.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AdapterView;

import com.example.aiims_rx_creation.util.RxSessionHolder;

/** Kind 0: the end-of-treatment picker; kind 1: the SOS picker. Either stores the follow-up. */
public final class SideSelectListener implements AdapterView.OnItemClickListener {
    public final PrescriptionAdapter adapter;
    public final RxSessionHolder session;
    public final int kind;

    public SideSelectListener(PrescriptionAdapter adapter, RxSessionHolder session, int kind) {
        this.adapter = adapter;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the prefix decides: "Yes, continue" gives "1", and any other text gives "0". The
        // cast requires the list items to be strings.
        String answer = ((String) parent.getItemAtPosition(position)).startsWith("Yes") ? "1" : "0";
        if (kind == 0) {
            adapter.defaultValue = answer;
        } else {
            adapter.sosValue = answer;
        }
        // Both picked values go out on every click, so the other picker's last value is resent
        // unchanged.
        session.updateQuantity(adapter.sosValue, adapter.extraText1, adapter.extraText3, adapter.defaultValue, adapter.extraText2);
    }
}
