/*
 * Pairs a day's date value with its chip label, in two public mutable fields filled by the
 * constructor.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * A day offered on the date strip: date is dd-MMM-yyyy, label what the chip shows ("" = skipped).
 */
public class AppointmentDate {
    public String date;
    public String label;

    public AppointmentDate(String date, String label) {
        this.date = date;
        this.label = label;
    }
}
