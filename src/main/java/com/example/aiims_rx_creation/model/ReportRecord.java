/*
 * A plain holder of four strings, status included, with no parsing.
 */
package com.example.aiims_rx_creation.model;

/** One investigation report of the view-more list. */
public class ReportRecord {
    public String testName;
    public String reportDate;
    public String status;
    public String reqDNo;
}
