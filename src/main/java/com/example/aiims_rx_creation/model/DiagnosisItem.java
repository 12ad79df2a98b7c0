/*
 * Same shape as ChiefComplaintItem: parsers fill code and name through the empty constructor, and
 * typed names use the two-argument one.
 */
package com.example.aiims_rx_creation.model;

/** A code and name pair of the Rx master lists (the Entry classes are the same data: they extend this). */
public class DiagnosisItem {
    public String code;
    public String name;

    public DiagnosisItem() {
    }

    /** A name typed in by the doctor; the flag marks it as selected. */
    public DiagnosisItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public boolean selected;
}
