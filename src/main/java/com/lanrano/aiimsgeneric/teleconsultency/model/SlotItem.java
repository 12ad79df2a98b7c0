package com.lanrano.aiimsgeneric.teleconsultency.model;

public final class SlotItem {
    public String date;
    public String doctor;
    public String label;
    public String time;

    /**
     * Adapters such as ArrayAdapter display toString(), so a row shows only the label.
     */
    @Override
    public final String toString() {
        return label;
    }
}
