/*
 * Plain holder of one consultation request: 39 strings filled by position in the constructor and
 * read back through getters, several of which are named differently from their fields. Nothing is
 * parsed or checked, so numbers, flags and status codes stay as text exactly as given, and null
 * stays null. It is Serializable and holds only String fields, so it can be sent whole in an
 * Intent extra. It is also the patient part of PrescriptionRequest.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.model;

import com.lanrano.aiimsgeneric.util.AppConstants;

import java.io.Serializable;

/**
 * One tele-consultation request of the doctor's request list (the reply's "Data" rows, in the
 * order of its keys: requestID, CRNo, scrResponse, consName, ...). scrResponse holds the five Y/N
 * answers of the COVID screening; rmrks is the patient's problem description. Passed to the desk
 * as the Serializable extra "patientdetails".
 */
public class DoctorRequestModel implements Serializable {
    /**
     * Sent as requestID by NotificationRequest.
     */
    public String requestId;
    public String crNo;
    /**
     * Returned by getCovidScreening as the raw string.
     */
    public String scrResponse;
    public String consName;
    public String deptUnitCode;
    public String deptUnitName;
    /**
     * Returned by getHospitalCode; the status update in the preview sends the session's hospital
     * code instead of this one.
     */
    public String hospCode;
    /**
     * Status code as text: the request list shows 0 as New, 1 as In progress and anything else as
     * Completed.
     */
    public String requestStatus;
    /**
     * Returned by getMobileNo; consMobileNo below is the consultant's number and is returned by
     * getConsultantMobileNo.
     */
    public String patMobileNo;
    public String consMobileNo;
    /**
     * Returned by getPatientDocuments; isDocUploaded below is a separate flag string.
     */
    public String patDocs;
    public String docMessage;
    public String cnsltntId;
    /**
     * patName, patAge and patGender feed the list row and the preview header; getAgeGender joins
     * the last two.
     */
    public String patName;
    public String patAge;
    public String patGender;
    /**
     * Returned by getProblemDescription.
     */
    public String rmrks;
    public String email;
    /**
     * Returned by getEntryDate; it is separate from apptDate, which getAppointmentDate returns.
     */
    public String date;
    public String patWeight;
    public String patHeight;
    public String patMedication;
    public String patPastDiagnosis;
    public String patAllergies;
    public String deptCode;
    public String deptName;
    public String isDocUploaded;
    /**
     * Sent as patientToken with each patient notification.
     */
    public String patientToken;
    public String doctorToken;
    public String appointmentNo;
    public String apptStartTime;
    public String apptEndTime;
    /**
     * The request list prints this value, then a space, then apptStartTime.
     */
    public String apptDate;
    public String hospitalName;
    /**
     * Episode flag, code and visit number, all as text; getVisitNo returns episodeVisitNo.
     */
    public String isEpisodeExist;
    public String episodeCode;
    public String episodeVisitNo;
    public String requestStatusCompleteDate;
    public String requestStatusCompleteMode;

    /**
     * All 39 parameters are Strings assigned in declaration order, so the compiler cannot catch
     * two swapped arguments; callers must follow the field order exactly.
     */
    public DoctorRequestModel(String requestId, String crNo, String scrResponse, String consName, String deptUnitCode, String deptUnitName, String hospCode, String requestStatus, String patMobileNo, String consMobileNo, String patDocs, String docMessage, String cnsltntId, String patName, String patAge, String patGender, String rmrks, String email, String date, String patWeight, String patHeight, String patMedication, String patPastDiagnosis, String patAllergies, String deptCode, String deptName, String isDocUploaded, String patientToken, String doctorToken, String appointmentNo, String apptStartTime, String apptEndTime, String apptDate, String hospitalName, String isEpisodeExist, String episodeCode, String episodeVisitNo, String requestStatusCompleteDate, String requestStatusCompleteMode) {
        this.requestId = requestId;
        this.crNo = crNo;
        this.scrResponse = scrResponse;
        this.consName = consName;
        this.deptUnitCode = deptUnitCode;
        this.deptUnitName = deptUnitName;
        this.hospCode = hospCode;
        this.requestStatus = requestStatus;
        this.patMobileNo = patMobileNo;
        this.consMobileNo = consMobileNo;
        this.patDocs = patDocs;
        this.docMessage = docMessage;
        this.cnsltntId = cnsltntId;
        this.patName = patName;
        this.patAge = patAge;
        this.patGender = patGender;
        this.rmrks = rmrks;
        this.email = email;
        this.date = date;
        this.patWeight = patWeight;
        this.patHeight = patHeight;
        this.patMedication = patMedication;
        this.patPastDiagnosis = patPastDiagnosis;
        this.patAllergies = patAllergies;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.isDocUploaded = isDocUploaded;
        this.patientToken = patientToken;
        this.doctorToken = doctorToken;
        this.appointmentNo = appointmentNo;
        this.apptStartTime = apptStartTime;
        this.apptEndTime = apptEndTime;
        this.apptDate = apptDate;
        this.hospitalName = hospitalName;
        this.isEpisodeExist = isEpisodeExist;
        this.episodeCode = episodeCode;
        this.episodeVisitNo = episodeVisitNo;
        this.requestStatusCompleteDate = requestStatusCompleteDate;
        this.requestStatusCompleteMode = requestStatusCompleteMode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCrNo() {
        return crNo;
    }

    /**
     * Returns scrResponse unchanged.
     */
    public String getCovidScreening() {
        return scrResponse;
    }

    public String getConsultantName() {
        return consName;
    }

    public String getDeptUnitCode() {
        return deptUnitCode;
    }

    public String getDeptUnitName() {
        return deptUnitName;
    }

    public String getHospitalCode() {
        return hospCode;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getMobileNo() {
        return patMobileNo;
    }

    public String getConsultantMobileNo() {
        return consMobileNo;
    }

    public String getPatientDocuments() {
        return patDocs;
    }

    public String getDoctorMessage() {
        return docMessage;
    }

    public String getConsultantId() {
        return cnsltntId;
    }

    public String getPatientName() {
        return patName;
    }

    public String getPatientAge() {
        return patAge;
    }

    public String getPatientGender() {
        return patGender;
    }

    public String getProblemDescription() {
        return rmrks;
    }

    public String getEmailId() {
        return email;
    }

    public String getEntryDate() {
        return date;
    }

    public String getWeight() {
        return patWeight;
    }

    public String getHeight() {
        return patHeight;
    }

    public String getMedication() {
        return patMedication;
    }

    public String getPastDiagnosis() {
        return patPastDiagnosis;
    }

    public String getAllergies() {
        return patAllergies;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIsDocUploaded() {
        return isDocUploaded;
    }

    public String getPatientToken() {
        return patientToken;
    }

    public String getDoctorToken() {
        return doctorToken;
    }

    public String getAppointmentNo() {
        return appointmentNo;
    }

    public String getApptStartTime() {
        return apptStartTime;
    }

    public String getApptEndTime() {
        return apptEndTime;
    }

    public String getAppointmentDate() {
        return apptDate;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getIsEpisodeExist() {
        return isEpisodeExist;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getVisitNo() {
        return episodeVisitNo;
    }

    public String getRequestStatusCompleteDate() {
        return requestStatusCompleteDate;
    }

    public String getRequestStatusCompleteMode() {
        return requestStatusCompleteMode;
    }

    /**
     * Returns the same field as getPatientGender.
     */
    public String getGender() {
        return patGender;
    }

    /** "34 / M": age and gender as the header shows them. */
    public String getAgeGender() {
        // Plain concatenation, so a null age or gender prints as null; for example, null and F
        // give null / F.
        return patAge + " / " + patGender;
    }

    /** Where the patient's call notifications go. */
    public String getNotificationUrl() {
        // Returns the same constant for every instance; no field of the request affects it.
        return AppConstants.PATIENT_NOTIFICATION_URL;
    }
}
