/*
 * Plain mutable holder whose fields start null and are filled one by one by the code that builds
 * the list.
 */
package com.lanrano.aiimsgeneric.discahrgeSummary;

/**
 * One IPD encounter of the patient, as the discharge summary list shows it.
 */
public final class DischargeRecord {
    public String crNo;
    public String department;
    public String unit;
    public String status;
    public String dischargeDateTime;
    public String admissionNo;
    public String encounterType;
}
