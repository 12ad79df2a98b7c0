/*
 * Data of one OPD visit. The constructor takes the twelve reply values and keeps the ones the
 * lists show. It also passes date, patient, department and visit number up to ScannedPrescription,
 * so the same visit can feed both row types.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.model;

/**
 * One OPD visit of a patient in the doctor's prescription-scan list (EnquiryAdapter mode 1).
 * The reply rows are built as PrescriptionRecord and filtered as PrescriptionItem, the subclasses
 * of this one object.
 */
public class Prescription extends ScannedPrescription {
    public String date;
    public String patientName;
    public String department;
    public String status;
    public String crNo;
    public String episodeCode;
    public String deptCode;
    public String deptUnitCode;
    public String hospitalCode;
    public String episodeDate;
    /**
     * gender, age and mobileNo start empty rather than null, and the constructor never sets them.
     */
    public String gender = "";
    public String age = "";
    public String mobileNo = "";

    /** Arguments in the order of the reply's fields (see PrescriptionRecord). */
    public Prescription(String unitName, String visitNo, String crNo, String deptCode, String deptName, String episodeCode,
                        String visitDate, String address, String hospitalCode, String unitCode, String patName, String decode) {
        // ScannedPrescription gets the visit date, the patient name, the department name as its
        // display code, and the visit number.
        super(visitDate, patName, deptName, visitNo);
        this.date = visitDate;
        this.patientName = patName;
        this.department = deptName;
        // status comes from the reply's DECODE value.
        this.status = decode;
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.deptCode = deptCode;
        this.deptUnitCode = unitCode;
        this.hospitalCode = hospitalCode;
        this.episodeDate = visitDate;
    }
}
