/*
 * Reacts to a pick in a drop-down: it stores the chosen name and its looked-up code in shared
 * one-element arrays, then asks PrescriptionAdapter to recompute the quantity from the current
 * code, frequency and days slots.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/** The dosage picker: keeps the chosen dosage's name and code and recomputes the quantity. */
public final class DrugNameSelectListener implements AdapterView.OnItemClickListener {
    public final PrescriptionAdapter adapter;
    /**
     * One-element arrays act as mutable slots, so anyone holding the same array sees the new [0]
     * value.
     */
    public final String[] dosageName;
    public final HashMap<String, String> dosageCodes;
    public final String[] dosageCode;
    public final DrugAdviceHolder holder;
    public final String[] frequencyCode;
    public final String[] days;

    public DrugNameSelectListener(PrescriptionAdapter adapter, String[] dosageName, HashMap<String, String> dosageCodes,
                                  String[] dosageCode, DrugAdviceHolder holder, String[] frequencyCode, String[] days) {
        this.adapter = adapter;
        this.dosageName = dosageName;
        this.dosageCodes = dosageCodes;
        this.dosageCode = dosageCode;
        this.holder = holder;
        this.frequencyCode = frequencyCode;
        this.days = days;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) parent.getItemAtPosition(position);
        dosageName[0] = name;
        // A name absent from dosageCodes stores null as the code, and computeQuantity then
        // receives that null.
        dosageCode[0] = dosageCodes.get(name);
        PrescriptionAdapter.computeQuantity(adapter, holder, dosageCode[0], frequencyCode[0], days[0]);
    }
}
