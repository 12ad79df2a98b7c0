/*
 * Value object for the written prescription: nine strings set once by the constructor and kept as
 * public fields for serialization.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.savePrescription;

/** The written e-prescription of the desk, as it is sent (Gson, field names as keys). */
public class PrescriptionData {
    public String hopi;
    public String vitals;
    public String treatmentAdvice;
    public String doctorToken;
    public String procedures;
    public String tests;
    public String diagnosisType;
    public String chiefComplaint;
    public String diagnosis;

    /**
     * doctorToken is the fourth parameter and diagnosis the last. Because every parameter is a
     * String, a wrong order still compiles and puts text under the wrong keys.
     */
    public PrescriptionData(String hopi, String vitals, String treatmentAdvice, String doctorToken, String procedures, String tests,
                            String diagnosisType, String chiefComplaint, String diagnosis) {
        this.hopi = hopi;
        this.vitals = vitals;
        this.treatmentAdvice = treatmentAdvice;
        this.doctorToken = doctorToken;
        this.procedures = procedures;
        this.tests = tests;
        this.diagnosisType = diagnosisType;
        this.chiefComplaint = chiefComplaint;
        this.diagnosis = diagnosis;
    }
}
