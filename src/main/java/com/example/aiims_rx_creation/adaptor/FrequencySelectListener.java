/*
 * Works like the dosage pick handler, but for the frequency drop-down: it writes the picked name
 * and code into one-element slots and recomputes the quantity from the latest dosage, frequency
 * and days.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/** The frequency picker: keeps the chosen frequency's name and code and recomputes the quantity. */
public final class FrequencySelectListener implements AdapterView.OnItemClickListener {
    public final PrescriptionAdapter adapter;
    public final String[] frequencyName;
    public final HashMap<String, String> frequencyCodes;
    public final String[] frequencyCode;
    public final DrugAdviceHolder holder;
    public final String[] dosageCode;
    public final String[] days;
    public final String[] dosageName;

    public FrequencySelectListener(PrescriptionAdapter adapter, String[] frequencyName, HashMap<String, String> frequencyCodes,
                                   String[] frequencyCode, DrugAdviceHolder holder, String[] dosageCode, String[] days,
                                   String[] dosageName) {
        this.adapter = adapter;
        this.frequencyName = frequencyName;
        this.frequencyCodes = frequencyCodes;
        this.frequencyCode = frequencyCode;
        this.holder = holder;
        this.dosageCode = dosageCode;
        this.days = days;
        this.dosageName = dosageName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = (String) parent.getItemAtPosition(position);
        frequencyName[0] = name;
        // The lookup uses the displayed text, so a name missing from frequencyCodes leaves null in
        // the slot.
        frequencyCode[0] = frequencyCodes.get(name);
        // Dosage and days are read from their slots at tap time, so a frequency picked before any
        // dosage passes whatever the dosage slot holds, possibly null.
        PrescriptionAdapter.computeQuantity(adapter, holder, dosageCode[0], frequencyCode[0], days[0]);
    }
}
