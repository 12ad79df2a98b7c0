/*
 * Holds the int type given to the constructor, and the request and prescription attached later by
 * the setters; both stay null until their setter runs.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.savePrescription;

import com.lanrano.aiimsgeneric.DoctorDesk.model.DoctorRequestModel;

/** The first JSON_DATA item of a desk prescription save: the request (patient) and the prescription. */
public class PrescriptionRequest {
    public int type;
    public DoctorRequestModel patient;
    public PrescriptionData prescription;

    public PrescriptionRequest(int type) {
        this.type = type;
    }

    public void setPatient(DoctorRequestModel patient) {
        this.patient = patient;
    }

    public void setPrescription(PrescriptionData prescription) {
        this.prescription = prescription;
    }
}
