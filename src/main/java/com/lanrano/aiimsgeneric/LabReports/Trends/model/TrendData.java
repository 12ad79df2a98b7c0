/*
 * A report's parameter details paired with a display title; no logic.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.model;

import com.lanrano.aiimsgeneric.LabReports.ReportListParamsDetails;

public final class TrendData {
    public ReportListParamsDetails report;
    public String title;
}
