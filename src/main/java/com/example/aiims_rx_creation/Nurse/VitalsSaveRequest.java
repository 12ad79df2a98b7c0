/*
 * Sends one vitals-save form to the server as a Volley POST request. The constructor stores each
 * captured vital and visit detail as a string. When Volley builds the body, getParams adds the
 * patient CR number and hospital code from the screen's session and the patient name from its
 * patientDetails. Success and failure both go to VitalsLoadListener instances supplied by the
 * caller.
 */
package com.example.aiims_rx_creation.Nurse;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class VitalsSaveRequest extends StringRequest {
    public final String bmi;
    public final String deptCode;
    public final String deptName;
    public final String diastolic;
    public final String episodeCode;
    public final String headCircumference;
    public final String height;
    public final String lastVisitDate;
    public final String patVisitType;
    public final String pulseRate;
    public final String respiratoryRate;
    public final String seatId;
    public final String spo2;
    public final String systolic;
    public final String temp;
    public final String unitCode;
    public final String unitName;
    public final String visitNo;
    /**
     * Read only inside getParams, so the session and patient details must still be set when Volley
     * builds the request body.
     */
    public final patient_vitals vitals;
    public final String weight;

    public VitalsSaveRequest(patient_vitals vitals, String url, VitalsLoadListener listener, VitalsLoadListener errorListener, String episodeCode, String deptCode, String unitCode, String visitNo, String weight, String height, String bmi, String temp, String respiratoryRate, String headCircumference, String diastolic, String systolic, String deptName, String unitName, String lastVisitDate, String patVisitType, String seatId, String spo2, String pulseRate) {
        // Method 1 is Volley's POST, so getParams supplies a form-encoded body.
        super(1, url, listener, errorListener);
        this.vitals = vitals;
        this.episodeCode = episodeCode;
        this.deptCode = deptCode;
        this.unitCode = unitCode;
        this.visitNo = visitNo;
        this.weight = weight;
        this.height = height;
        this.bmi = bmi;
        this.temp = temp;
        this.respiratoryRate = respiratoryRate;
        this.headCircumference = headCircumference;
        this.diastolic = diastolic;
        this.systolic = systolic;
        this.deptName = deptName;
        this.unitName = unitName;
        this.lastVisitDate = lastVisitDate;
        this.patVisitType = patVisitType;
        this.seatId = seatId;
        this.spo2 = spo2;
        this.pulseRate = pulseRate;
    }

    /** Form parameters of the save request; vitals not captured on this screen are sent as fixed values. */
    @Override // com.android.volley.Request
    public final Map getParams() {
        HashMap map = new HashMap();
        // These two values are read at send time, not at construction.
        map.put("crNo", this.vitals.session.getCrNo());
        map.put("hcode", this.vitals.session.getHospCode());
        map.put("episodeCode", this.episodeCode);
        map.put("deptCode", this.deptCode);
        map.put("unitCode", this.unitCode);
        map.put("visitNo", this.visitNo);
        map.put("weight", this.weight);
        map.put("height", this.height);
        map.put("bmi", this.bmi);
        map.put("temp", this.temp);
        // Map keys are the wire field names exactly as spelled here; renaming a key changes what
        // the server receives.
        map.put("repsirate", this.respiratoryRate);
        map.put("headcurcumference", this.headCircumference);
        map.put("heamoglobin", "0");
        map.put("diastolic", this.diastolic);
        map.put("systolic", this.systolic);
        map.put("fasting", "0");
        map.put("rate", "0");
        map.put("hba1c", "0");
        map.put("symptoms", "");
        // Taken from the screen's patientDetails at send time and not copied into this request.
        map.put("patName", this.vitals.patientDetails.name);
        map.put("deptName", this.deptName);
        map.put("unitName", this.unitName);
        map.put("lastVisitDate", this.lastVisitDate);
        map.put("patVisitType", this.patVisitType);
        map.put("seatId", this.seatId);
        map.put("spo2", this.spo2);
        map.put("pulserate", this.pulseRate);
        map.toString();
        return map;
    }
}
