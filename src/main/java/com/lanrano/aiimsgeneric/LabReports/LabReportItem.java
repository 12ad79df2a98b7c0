/*
 * Holds one report's fields, all fixed at construction.
 */
package com.lanrano.aiimsgeneric.LabReports;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One lab report of the smart view: a test with its parameters. Sent between screens as an
 * Intent extra. title and date both hold the report date text.
 */
public final class LabReportItem implements Serializable {
    public final String testName;
    public final String reqDNo;
    public final String fasting;
    public final String status;
    public final String date;
    public final String title;
    /**
     * A raw list. For the item to travel as a Serializable extra, every element must itself be
     * serializable, or writing it throws NotSerializableException.
     */
    public final ArrayList parameters;

    public LabReportItem(String testName, String reqDNo, String reportDate, String fasting, String status, ArrayList parameters) {
        this.testName = testName;
        this.reqDNo = reqDNo;
        this.date = reportDate;
        this.title = reportDate;
        this.fasting = fasting;
        this.status = status;
        this.parameters = parameters;
    }
}
