/*
 * Adds request, patient and screening fields to AppointmentDetails. Each new field starts as an
 * empty string, so reading it gives "" rather than null. The inherited fields keep the parent's
 * null default, so code that reads both kinds must handle null and empty separately. Several
 * fields sit beside similar parent ones, such as crNo beside uhid and patName beside the name
 * parts; they are separate fields and are not kept in step.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * A teleconsultation request being booked: patient, screening answers and department unit. It
 * extends the tele AppointmentDetails (name, age, gender, department for the slot confirmation) and
 * travels as the extra "teleappointmentDetails" to TeleAppointmentSlotSelectionActivity.
 */
public class TeleAppointmentDetails extends AppointmentDetails implements Serializable {
    public String requestId = "";
    public String crNo = "";
    public String scrResponse = "";
    public String consName = "";
    public String deptUnitCode = "";
    public String deptUnitName = "";

    public String requestStatus = "";
    public String patMobileNo = "";
    public String consMobileNo = "";
    public String patDocs = "";
    public String docMessage = "";
    public String consultantId = "";
    public String patName = "";
    public String patAge = "";
    public String patGender = "";


    public String patWeight = "";
    public String patHeight = "";
    public String patMedication = "";
    public String patPastDiagnosis = "";
    public String patAllergies = "";
    public String userId = "";
    public String stateCode = "";
    public String districtCode = "";
    public String apptDeptUnit = "";
    public String patGuardian = "";
    public String patientToken = "";
}
