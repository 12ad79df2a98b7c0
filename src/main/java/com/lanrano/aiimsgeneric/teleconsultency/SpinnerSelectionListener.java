/*
 * Maps a spinner choice onto the screening activity, reading the chosen label from the items array
 * by position. Type 0 turns a gender label into the one-letter code stored in gender. Any other
 * type sets the guardian name field's hint to match the chosen relation.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final ScreeningActivity activity;
    /**
     * This array must match the spinner's entries, because position i indexes it directly; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public final String[] items;

    public SpinnerSelectionListener(ScreeningActivity activity, String[] items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                // Matching ignores case. A label other than Male, Female or Transgender leaves
                // gender at its previous value, so choosing a placeholder changes nothing.
                if (this.items[i].equalsIgnoreCase("Male")) {
                    this.activity.gender = "M";
                    return;
                } else if (this.items[i].equalsIgnoreCase("Female")) {
                    this.activity.gender = "F";
                    return;
                } else if (this.items[i].equalsIgnoreCase("Transgender")) {
                    this.activity.gender = "T";
                    return;
                } else {
                    return;
                }
            default:
                // Only the hint changes and typed text is kept; a relation other than the three
                // matched ones keeps the last hint.
                if (this.items[i].equalsIgnoreCase("Father")) {
                    this.activity.guardianNameField.setHint("Father's Name*");
                    this.activity.guardianNameField.getText().toString();
                    return;
                } else if (this.items[i].equalsIgnoreCase("Mother")) {
                    this.activity.guardianNameField.setHint("Mother's Name*");
                    this.activity.guardianNameField.getText().toString();
                    return;
                } else if (this.items[i].equalsIgnoreCase("Spouse")) {
                    this.activity.guardianNameField.setHint("Spouse's Name*");
                    this.activity.guardianNameField.getText().toString();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
