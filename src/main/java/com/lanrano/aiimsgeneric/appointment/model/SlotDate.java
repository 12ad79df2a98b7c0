/*
 * Pairs a slot-screen date with its chip text; both are stored as given, with no parsing or
 * checking.
 */
package com.lanrano.aiimsgeneric.appointment.model;

/**
 * A date offered on the OPD slot screen: date is dd-MMM-yyyy, label what the chip shows.
 */
public class SlotDate {
    public String date;
    public String label;

    public SlotDate(String date, String label) {
        this.date = date;
        this.label = label;
    }
}
