/*
 * Builds a visit row from the reply fields by handing them, in order, through PrescriptionItem to
 * Prescription, so Prescription's own fields hold the true visit values.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.model;

/**
 * A visit row of the prescription-scan reply (pat_details), in the order of its fields:
 * UNITNAME, VISITNO, HRGNUM_PUK, DEPTCODE, DEPTNAME, EPISODECODE, VISITDATE, PATADDRESS,
 * HOSPITAL_CODE, UNITCODE, PATNAME, DECODE. crNo, episodeCode and visitNo are the visit's own
 * values again (PrescriptionItem uses those names for the filter's copy); patientId is the CR no.
 */
public class PrescriptionRecord extends PrescriptionItem {
    public final String patientId;
    public final String crNo;
    public final String episodeCode;
    public final String visitNo;

    public PrescriptionRecord(String unitName, String visitNo, String crNo, String deptCode, String deptName, String episodeCode,
                              String visitDate, String address, String hospitalCode, String unitCode, String patName, String decode) {
        // After this call PrescriptionItem.crNo holds visitNo and its recordId holds unitName; the
        // assignments below give the visit names back at this level.
        super(unitName, visitNo, crNo, deptCode, deptName, episodeCode, visitDate, address, hospitalCode, unitCode, patName, decode);
        this.patientId = crNo;
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.visitNo = visitNo;
    }
}
