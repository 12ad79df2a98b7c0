/*
 * Plain holder of one visit in which every field is a String: the flags, the charges and the visit
 * number are all text. The date keeps the dd-MMM-yyyy text form, so it has to be parsed before any
 * date arithmetic. Fields stay null until set.
 */
package com.example.aiims_rx_creation.Nurse.Model;

/** One of the patient's department visits (demographicUrl, old_Visits). */
public class PastVisit {
    public String crNo;
    public String deptCode;
    public String deptName;
    public String unitCode;
    public String unitName;
    public String visitNo;
    /** dd-MMM-yyyy. */
    public String lastVisitDate;
    public String reason;
    public String availabilityFlag;
    public String unavailableMessage;
    public String renewalFlag;
    public String paymentFlag;
    public String tariffId;
    public String charges;
    public String epiCode;
}
