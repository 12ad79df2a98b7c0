package com.lanrano.aiimsgeneric.teleconsultency.model;

public final class SlotItem {
    public String date;
    public String doctor;
    public String label;
    public String time;
    // A department unit of the screening form's department list.
    public String unitCode;
    public String locCode;
    public String locName;
    public String deptName;

    /**
     * Adapters such as ArrayAdapter display toString(), so a row shows only the label.
     */
    @Override
    public final String toString() {
        return label != null ? label : deptName;
    }
}
