/*
 * A plain holder; the report date stays as text and is not parsed here.
 */
package com.example.aiims_rx_creation.model;

/** One of a patient's last investigations. */
public class InvestigationRecord {
    public String reportDate;
    public String reqDNo;
    public String testName;
}
