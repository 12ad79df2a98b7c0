/*
 * Adds one drug line to the shared RxSessionHolder when the add button is clicked. It takes the
 * name typed in holder.o, falls back to the first selected chip, and stops with a toast if both
 * are empty. It looks up the codes in the adapter's lists, appends a JSON object to
 * session.drugAdvice, then notifies the adapters, clears the chip selection and part of the form,
 * and logs the session arrays if callbacks are set.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;
import android.widget.Toast;

import com.example.aiims_rx_creation.model.DosageItem;
import com.example.aiims_rx_creation.model.DrugAdviceItem;
import com.example.aiims_rx_creation.model.FrequencyItem;
import com.example.aiims_rx_creation.util.RxSessionHolder;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the drug line (drug, dosage, frequency, days, quantity, start date) to the session. */
public final class DrugAddListener implements View.OnClickListener {
    public final PrescriptionAdapter adapter;
    public final DrugAdviceHolder holder;
    public final ComplaintAdapter drugChips;

    public DrugAddListener(PrescriptionAdapter adapter, DrugAdviceHolder holder, ComplaintAdapter drugChips) {
        this.adapter = adapter;
        this.holder = holder;
        this.drugChips = drugChips;
    }

    @Override
    public void onClick(View v) {
        String drugName = holder.o.getText().toString().trim();
        // Typed text wins over a selected chip; the chip is used only when holder.o is empty after
        // trimming.
        if (drugName.isEmpty() && !drugChips.selected.isEmpty()) {
            drugName = drugChips.selected.get(0).name;
        }
        if (drugName.isEmpty()) {
            Toast.makeText(adapter.context, "Please enter an item!", Toast.LENGTH_SHORT).show();
            return;
        }
        // "0" is kept when no catalogue entry matches. A typed name that is not in drugAdviceItems
        // is stored with drugCode "0", while unmatched dosage and frequency get "".
        String drugCode = "0";
        // The loop breaks at the first name that matches, so with duplicate names the earliest
        // entry's code is used.
        for (DrugAdviceItem item : adapter.drugAdviceItems) {
            if (drugName.equals(item.name)) {
                drugCode = item.code;
                break;
            }
        }
        String dosage = holder.e.getText().toString().trim();
        String dosageCode = "";
        // Dosage codes are looked up in adapter.frequencyItems. There is no break, so with
        // duplicate names the last match's code is kept.
        for (DosageItem item : adapter.frequencyItems) {
            if (dosage.equals(item.name)) {
                dosageCode = item.code;
            }
        }
        String frequency = holder.d.getText().toString().trim();
        String frequencyCode = "";
        // Frequency codes are looked up in adapter.drugList, again with no break, so the last
        // match wins.
        for (FrequencyItem item : adapter.drugList) {
            if (frequency.equals(item.name)) {
                frequencyCode = item.code;
            }
        }
        RxSessionHolder session = RxSessionHolder.getInstance();
        // If put throws, the catch prints the stack trace and the line is not appended, but the
        // adapter refresh and form clearing below still run.
        try {
            JSONObject object = new JSONObject();
            object.put("drugName", drugName);
            object.put("drugCode", drugCode);
            object.put("dosageName", dosage);
            object.put("dosageCode", dosageCode);
            object.put("frequencyName", frequency);
            object.put("frequencyCode", frequencyCode);
            object.put("morning", holder.l.getText().toString().trim());
            object.put("afternoon", holder.m.getText().toString().trim());
            object.put("evening", holder.n.getText().toString().trim());
            object.put("night", holder.g.getText().toString().trim());
            object.put("days", holder.i.getText().toString().trim());
            object.put("quantity", holder.j.getText().toString().trim());
            object.put("startDate", holder.k.getText().toString().trim());
            object.put("remarks", holder.h.getText().toString().trim());
            // The object is appended at the end without any duplicate check, so clicking twice
            // with the same inputs adds two identical lines.
            session.drugAdvice.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // drugAdapter is notified after the session array changes, and the chip adapter after its
        // selection is cleared.
        adapter.drugAdapter.notifyDataSetChanged();
        drugChips.selected.clear();
        drugChips.notifyDataSetChanged();
        // Only holder.o, i, j and h are cleared. The text in e, d, l, m, n, g and k stays for the
        // next drug.
        holder.o.setText("");
        holder.i.setText("");
        holder.j.setText("");
        holder.h.setText("");
        // callbacks is optional; when it is null the arrays are not logged, and the line is still
        // added.
        if (adapter.callbacks != null) {
            adapter.callbacks.logJsonArrays(session.chiefComplaints, session.diagnoses, session.investigations, session.drugAdvice);
        }
    }
}
