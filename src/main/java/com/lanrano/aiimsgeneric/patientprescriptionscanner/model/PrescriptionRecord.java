/*
 * Carries one reply row as twelve final fields and also passes the same twelve values, by
 * position, to the mutable parent. Each value can therefore be read under two names, depending on
 * which class the reference is typed as.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.model;

/**
 * A visit row of the patient's visit reply (pat_details), in the order of its fields: UNITNAME,
 * VISITNO, HRGNUM_PUK, DEPTCODE, DEPTNAME, EPISODECODE, VISITDATE, PATADDRESS, HOSPITAL_CODE,
 * UNITCODE, PATNAME, DECODE. The department filter (cursoradapter.widget.d modes 8 and 9) copies it
 * by reading the twelve values back under these names in constructor order and matches the
 * department on drugName (the fifth). crNo and episodeCode here are the second and third values;
 * the visit's own ones are PatientPrescription's.
 */
public class PrescriptionRecord extends PatientPrescription {
    public final String recordId;
    /**
     * These two fields hide the parent's fields of the same names, and Java resolves field access
     * by the static type. Through a PatientPrescription reference, crNo reads the third argument
     * and episodeCode reads the sixth.
     */
    public final String crNo;
    public final String episodeCode;
    public final String prescriptionDate;
    public final String drugName;
    public final String dose;
    public final String frequency;
    public final String duration;
    public final String quantity;
    public final String instruction;
    public final String remarks;
    public final String route;

    public PrescriptionRecord(String recordId, String crNo, String episodeCode, String prescriptionDate, String drugName, String dose,
                              String frequency, String duration, String quantity, String instruction, String remarks, String route) {
        // The parent receives the values positionally, so displayCode becomes recordId, name
        // becomes drugName, dateTime becomes prescriptionDate and uploadStatus becomes route. For
        // example, a row whose fifth value is "ENT" has name "ENT" when read as a
        // PatientPrescription.
        super(recordId, crNo, episodeCode, prescriptionDate, drugName, dose, frequency, duration, quantity, instruction, remarks, route);
        // The final fields are set only after super returns, so they hold the raw arguments and do
        // not depend on the parent's renaming.
        this.recordId = recordId;
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.prescriptionDate = prescriptionDate;
        this.drugName = drugName;
        this.dose = dose;
        this.frequency = frequency;
        this.duration = duration;
        this.quantity = quantity;
        this.instruction = instruction;
        this.remarks = remarks;
        this.route = route;
    }
}
