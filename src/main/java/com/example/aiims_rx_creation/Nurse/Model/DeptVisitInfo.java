/*
 * Plain holder in which every field is a String, the flags and charges included, so they are kept
 * as text rather than as booleans or numbers. Fields stay null until set.
 */
package com.example.aiims_rx_creation.Nurse.Model;

/** A department and unit the patient can visit (departmentListUrl). */
public class DeptVisitInfo {
    public String deptCode;
    public String deptName;
    public String unitCode;
    public String unitName;
    public String isChargesApplicable;
    public String isRenewalRequired;
    public String tariffId;
    public String charges;
    public String isVisitAllowed;
    public String reasonNotAllowed;
}
