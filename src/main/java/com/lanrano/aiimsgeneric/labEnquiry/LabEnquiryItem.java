/*
 * Immutable row: every field is set once in the constructor, and the argument order is the row
 * order that both the reply handler and the search filter depend on.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

/**
 * One lab test of the lab test enquiry. The enquiry reply handler passes, in order: TEST_ID,
 * TEST_NAME, LAB_CODE, "Lab Name : " + LAB_NAME, the remark ("Appointment Mandatory*" or ""),
 * IS_APPT_BOOKING and TEST_CHARGE; so sampleName holds the remark, charge the booking flag and
 * remarks the charge. The search filter copies rows in the same order.
 */
public final class LabEnquiryItem {
    public final String testCode;
    public final String testName;
    public final String labCode;
    public final String labName;
    public final String sampleName;
    public final String charge;
    public final String remarks;

    /**
     * Values are stored as given, with no null or empty checks; since every argument is a String,
     * swapping two of them compiles and silently moves data into the wrong field.
     */
    public LabEnquiryItem(String testCode, String testName, String labCode, String labName, String sampleName, String charge, String remarks) {
        this.testCode = testCode;
        this.testName = testName;
        this.labCode = labCode;
        this.labName = labName;
        this.sampleName = sampleName;
        this.charge = charge;
        this.remarks = remarks;
    }
}
