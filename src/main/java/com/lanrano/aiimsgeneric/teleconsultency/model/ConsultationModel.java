/*
 * Holds one request row as public fields, all set through a single 23-argument constructor.
 * Callers must pass values in the declared order: swapping two adjacent strings still compiles but
 * files each value under the wrong field. Almost every value is text kept as received; upcoming is
 * the only boolean. The class is Serializable so a row can travel in Intent extras or a Bundle.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * One teleconsultation request of the patient, as the status list shows it.
 */
public class ConsultationModel implements Serializable {
    public String requestId;
    /** The patient's CR number. */
    public String uhid;
    public String scrResponse;
    public String doctorsName;
    public String deptUnitName;
    public String hospCode;
    public String requestStatus;
    public String docMessage;
    public String patName;
    public String remarks;
    public String date;
    public String patWeight;
    public String patHeight;
    public String patMedication;
    public String patPastDiagnosis;
    public String patAllergies;
    public String deptName;
    public String apptDate;
    public String hospitalName;
    public String episodeCode;
    public String visitNo;
    /** How the request was completed; "1" means in a department visit. */
    public String deptContextVisit;
    /**
     * Set once by whoever builds the row. Nothing here derives it from apptDate or date, so it can
     * disagree with them.
     */
    public boolean upcoming;

    public ConsultationModel(String requestId, String uhid, String scrResponse, String doctorsName, String deptUnitName,
                             String hospCode, String requestStatus, String docMessage, String patName, String remarks,
                             String date, String patWeight, String patHeight, String patMedication,
                             String patPastDiagnosis, String patAllergies, String deptName, String apptDate,
                             String hospitalName, String episodeCode, String visitNo, String deptContextVisit,
                             boolean upcoming) {
        // Each parameter is copied to the field of the same name with no checks or trimming; null
        // arguments stay null and empty strings stay empty.
        this.requestId = requestId;
        this.uhid = uhid;
        this.scrResponse = scrResponse;
        this.doctorsName = doctorsName;
        this.deptUnitName = deptUnitName;
        this.hospCode = hospCode;
        this.requestStatus = requestStatus;
        this.docMessage = docMessage;
        this.patName = patName;
        this.remarks = remarks;
        this.date = date;
        this.patWeight = patWeight;
        this.patHeight = patHeight;
        this.patMedication = patMedication;
        this.patPastDiagnosis = patPastDiagnosis;
        this.patAllergies = patAllergies;
        this.deptName = deptName;
        this.apptDate = apptDate;
        this.hospitalName = hospitalName;
        this.episodeCode = episodeCode;
        this.visitNo = visitNo;
        this.deptContextVisit = deptContextVisit;
        this.upcoming = upcoming;
    }
}
