/*
 * Single callback taking a file name and a report type; ReportLoadListener passes its name for
 * both.
 */
package com.example.aiims_rx_creation.adaptor;

/** Opens a fetched report or prescription PDF (PatientDetailsActivity). */
public interface RecordClickListener {
    void openReport(String fileName, String reportType);
}
