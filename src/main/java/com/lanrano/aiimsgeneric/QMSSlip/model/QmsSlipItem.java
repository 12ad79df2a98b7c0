/*
 * Plain holder for one queue slip's nineteen string fields. The constructor sets them all once,
 * and the matching getters read them back. Nothing is parsed or checked, so any field may be null
 * or empty, exactly as it was received.
 */
package com.lanrano.aiimsgeneric.QMSSlip.model;

/** One queue slip (an open episode of the patient): the reply's episode_list row, in its key order. */
public class QmsSlipItem {
    /**
     * Fields are public and not final, so other code may change them after construction, and the
     * getters then return the new value.
     */
    public String crNo;
    public String episodeCode;
    public String visitNo;
    public String visitType;
    public String deptUnitCode;
    /**
     * Kept as the text received; nothing here turns it into a boolean.
     */
    public String isEpisodeOpen;
    public String episodeStartDate;
    public String episodeTariff;
    public String hospitalName;
    public String hospitalCode;
    public String queueNo;
    public String roomName;
    public String deptName;
    public String deptUnitName;
    public String printedOn;
    public String umid;
    public String patientName;
    /**
     * Age is also text, shown unchanged by QmsSlipAdapter inside the patient line.
     */
    public String age;
    public String genderCode;

    /**
     * Arguments must come in the same order as the fields above. All of them are Strings, so a
     * swapped pair still compiles and quietly lands in the wrong field.
     */
    public QmsSlipItem(String crNo, String episodeCode, String visitNo, String visitType, String deptUnitCode, String isEpisodeOpen, String episodeStartDate, String episodeTariff, String hospitalName, String hospitalCode, String queueNo, String roomName, String deptName, String deptUnitName, String printedOn, String umid, String patientName, String age, String genderCode) {
        this.crNo = crNo;
        this.episodeCode = episodeCode;
        this.visitNo = visitNo;
        this.visitType = visitType;
        this.deptUnitCode = deptUnitCode;
        this.isEpisodeOpen = isEpisodeOpen;
        this.episodeStartDate = episodeStartDate;
        this.episodeTariff = episodeTariff;
        this.hospitalName = hospitalName;
        this.hospitalCode = hospitalCode;
        this.queueNo = queueNo;
        this.roomName = roomName;
        this.deptName = deptName;
        this.deptUnitName = deptUnitName;
        this.printedOn = printedOn;
        this.umid = umid;
        this.patientName = patientName;
        this.age = age;
        this.genderCode = genderCode;
    }

    public String getCrNo() {
        return crNo;
    }

    public String getEpisodeCode() {
        return episodeCode;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getDeptUnitCode() {
        return deptUnitCode;
    }

    public String getIsEpisodeOpen() {
        return isEpisodeOpen;
    }

    public String getEpisodeStartDate() {
        return episodeStartDate;
    }

    public String getEpisodeTariff() {
        return episodeTariff;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptUnitName() {
        return deptUnitName;
    }

    public String getPrintedOn() {
        return printedOn;
    }

    public String getUmid() {
        return umid;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getAge() {
        return age;
    }

    public String getGenderCode() {
        return genderCode;
    }
}
