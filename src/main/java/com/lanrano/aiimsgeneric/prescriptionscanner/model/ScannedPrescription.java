/*
 * Holds the four values the scanned-row view shows, exactly as given to the constructor, with no
 * checks.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.model;

/**
 * A visit with scanned prescription pages, as the scanned rows of PrescriptionListAdapter show it.
 */
public class ScannedPrescription {
    public String dateTime;
    public String name;
    /**
     * Prescription fills this with the department name.
     */
    public String displayCode;
    public String visitNo;

    public ScannedPrescription(String dateTime, String name, String displayCode, String visitNo) {
        this.dateTime = dateTime;
        this.name = name;
        this.displayCode = displayCode;
        this.visitNo = visitNo;
    }
}
