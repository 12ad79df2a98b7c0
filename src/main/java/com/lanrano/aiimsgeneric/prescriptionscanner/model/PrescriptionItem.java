/*
 * Named copy of the twelve values, used by the department filter. Each value is stored twice: once
 * under these names, and once, by position, in the Prescription fields.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.model;

/**
 * The visit row as the department filter (cursoradapter.widget.d modes 10 and 11) copies it: the
 * filter reads the twelve constructor values back under these names, in constructor order, and
 * matches the department on drugName (the fifth value). crNo and episodeCode here are the second
 * and third values and hide the visit's own fields, which Prescription keeps.
 */
public class PrescriptionItem extends Prescription {
    public final String recordId;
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

    public PrescriptionItem(String recordId, String crNo, String episodeCode, String prescriptionDate, String drugName, String dose,
                            String frequency, String duration, String quantity, String instruction, String remarks, String route) {
        // The values are passed on unchanged, so Prescription reads them by position as a visit:
        // the fifth (drugName) becomes department, the seventh (frequency) becomes date and
        // episodeDate, the eleventh (remarks) becomes patientName and the twelfth (route) becomes
        // status.
        super(recordId, crNo, episodeCode, prescriptionDate, drugName, dose, frequency, duration, quantity, instruction, remarks, route);
        this.recordId = recordId;
        // Hides Prescription.crNo, which holds the third value; a cast to Prescription reads that
        // one.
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
