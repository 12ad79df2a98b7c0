/*
 * Holds one request or appointment row. Twenty fields come through the constructor in a fixed
 * order, and bookingDate, slotType and roomNo are left for callers to assign. All values are
 * strings as received, including dates, times and status, so any sorting or comparison works on
 * text, not on dates. The class is Serializable so a row can travel in Intent extras or a Bundle.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * One teleconsultation request or appointment row.
 */
public class TeleconsultItem implements Serializable {
    public String requestId;
    public String crNo;
    public String episodeCode;
    public String patientName;
    public String age;
    public String gender;
    public String mobileNo;
    public String email;
    public String deptCode;
    public String deptName;
    public String unitCode;
    public String unitName;
    public String requestDate;
    public String requestTime;
    public String status;
    public String doctorName;
    public String meetingLink;
    public String hospitalCode;
    public String remarks;
    public String consultType;
    /**
     * These three are outside the constructor. A row built without assigning them reads null for
     * booking date, slot type and room.
     */
    public String bookingDate;
    public String slotType;
    public String roomNo;

    public TeleconsultItem(String requestId, String crNo, String episodeCode, String patientName, String age,
                           String gender, String mobileNo, String email, String deptCode, String deptName,
                           String unitCode, String unitName, String requestDate, String requestTime, String status,
                           String doctorName, String meetingLink, String hospitalCode, String remarks,
                           String consultType) {
        // Values are copied one to one with no checks, so argument order alone decides which field
        // receives which value.
        this.requestId = requestId;
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.patientName = patientName;
        this.age = age;
        this.gender = gender;
        this.mobileNo = mobileNo;
        this.email = email;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.unitCode = unitCode;
        this.unitName = unitName;
        this.requestDate = requestDate;
        this.requestTime = requestTime;
        this.status = status;
        this.doctorName = doctorName;
        this.meetingLink = meetingLink;
        this.hospitalCode = hospitalCode;
        this.remarks = remarks;
        this.consultType = consultType;
    }
}
