/*
 * The three arrays are one-element cells shared by reference with the code that built the watcher,
 * and only index 0 is used. A dosage or frequency code written into them elsewhere is picked up on
 * the next edit of the days field. Each edit stores the trimmed text in days[0] and recomputes the
 * quantity from the current codes.
 */
package com.example.aiims_rx_creation.adaptor;

import android.text.Editable;
import android.text.TextWatcher;

/** The days field: keeps the typed day count and recomputes the quantity. */
public final class DaysWatcher implements TextWatcher {
    public final PrescriptionAdapter adapter;
    public final String[] days;
    public final DrugAdviceHolder holder;
    public final String[] dosageCode;
    public final String[] frequencyCode;

    public DaysWatcher(PrescriptionAdapter adapter, String[] days, DrugAdviceHolder holder, String[] dosageCode,
                       String[] frequencyCode) {
        this.adapter = adapter;
        this.days = days;
        this.holder = holder;
        this.dosageCode = dosageCode;
        this.frequencyCode = frequencyCode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so "5 " is stored as "5". An emptied field stores "", and computeQuantity is
        // still called with it.
        days[0] = s.toString().trim();
        PrescriptionAdapter.computeQuantity(adapter, holder, dosageCode[0], frequencyCode[0], days[0]);
    }
}
