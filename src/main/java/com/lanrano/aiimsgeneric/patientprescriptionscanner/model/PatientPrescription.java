/*
 * Holds one patient visit as thirteen public, mutable strings that are filled only by the
 * constructor. The constructor takes the twelve reply values by position and stores several of
 * them under different field names, so code that reads a visit must use the field names and not
 * the parameter names.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.model;

/**
 * One OPD visit of the patient for prescription upload and viewing (PrescriptionListAdapter modes
 * 0 and 1). Reply rows are built as PrescriptionRecord, its subclass.
 */
public class PatientPrescription {
    public String crNo;
    public String episodeCode;
    public String deptCode;
    public String visitNo;
    public String deptUnitCode;
    public String hospitalCode;
    public String displayCode;
    public String name;
    public String visitType;
    public String seatId;
    public String dateTime;
    public String uploadStatus;
    public String patientName;

    /** Arguments in the order of the reply's fields (see PrescriptionRecord). */
    public PatientPrescription(String unitName, String visitNo, String crNo, String deptCode, String deptName, String episodeCode,
                               String visitDate, String address, String hospitalCode, String unitCode, String patName, String decode) {
        // Arguments land under other names: unitCode goes into deptUnitCode, unitName into
        // displayCode, deptName into name, address into visitType, visitDate into dateTime and
        // decode into uploadStatus. patName fills patientName as well as a second field.
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.deptCode = deptCode;
        this.visitNo = visitNo;
        this.deptUnitCode = unitCode;
        this.hospitalCode = hospitalCode;
        this.displayCode = unitName;
        this.name = deptName;
        this.visitType = address;
        this.seatId = patName;
        this.dateTime = visitDate;
        this.uploadStatus = decode;
        this.patientName = patName;
    }
}
