/*
 * Builds a booked appointment from the list row's thirty-eight values. The constructor copies each
 * incoming value into this class's own fields and also into the AppointmentDetails fields of the
 * same meaning. Screens that take an AppointmentDetails therefore read the unit, time, status and
 * patient data without knowing this class. Inherited fields the constructor does not touch stay
 * "".
 */
package com.lanrano.aiimsgeneric.appointment.model;

/**
 * One booked OPD appointment of the patient's appointment list (appointments_list). It is an
 * AppointmentDetails, so the reschedule screen (extra "myAppointmentDetails") reads it as one.
 */
public class AppointmentRecord extends AppointmentDetails {
    public String episodeCode;
    public String appointmentQueueNo;
    public String appointmentTime;
    public String appointmentStatus;
    public String status;
    public String statusRemarks;
    public String slotType;
    public String appointmentTypeId;
    public String appointmentTypeName = "";
    public String appointmentMode;
    public String appointmentForId;
    public String appointmentForName;
    public String deptName;
    public String shiftName = "";
    /**
     * The constructor never sets this, so every record carries this default unless a caller
     * changes it.
     */
    public String hospitalCode = "27916";
    public String consultantId = "";
    public String roomName = "";
    public String dateOfBirth = "";
    public String category = "";
    public String bookingSource = "";
    public String bookingDate = "";
    public String seatId = "";
    public String ipAddress = "";
    /**
     * Also a default the constructor leaves as it is.
     */
    public String isActive = "1";
    public String[] actualParaIds;
    public String[] actualParaNames;

    /**
     * Every parameter is a positional String, so the call must follow this order exactly. The
     * seven numbered para ids and the seven names go into the arrays below.
     */
    public AppointmentRecord(String appointmentNo, String patCrNo, String episodeCode, String patFirstName, String patMiddleName, String patLastName,
                             String patGuardianName, String patGenderCode, String emailId, String mobileNo, String appointmentQueueNo, String appointmentTime,
                             String appointmentStatus, String statusRemarks, String slotType, String remarks, String appointmentTypeId,
                             String moduleSpecificCode, String appointmentMode, String moduleSpecificKeyName, String patAge, String patSpouseName,
                             String appointmentDate, String appointmentForId, String appointmentForName,
                             String actualParaId1, String actualParaId2, String actualParaId3, String actualParaId4, String actualParaId5, String actualParaId6, String actualParaId7,
                             String actualParaName1, String actualParaName2, String actualParaName3, String actualParaName4, String actualParaName5, String actualParaName6,
                             String actualParaName7) {
        this.appointmentNo = appointmentNo;
        this.crNo = patCrNo;
        this.episodeCode = episodeCode;
        this.firstName = patFirstName;
        this.middleName = patMiddleName;
        this.lastName = patLastName;
        // The three name parts are joined, runs of spaces are collapsed and the ends are trimmed.
        // For example "Ram", "", "Kumar" gives "Ram  Kumar", then "Ram Kumar". A null part is
        // concatenated as the text "null".
        this.patientName = (patFirstName + " " + patMiddleName + " " + patLastName).replaceAll(" +", " ").trim();
        this.guardianName = patGuardianName;
        // The guardian name also serves as fatherName, and genderCode and emailId below are
        // mirrored in the same way.
        this.fatherName = patGuardianName;
        this.genderCode = patGenderCode;
        this.gender = patGenderCode;
        this.emailId = emailId;
        this.email = emailId;
        this.mobileNo = mobileNo;
        this.appointmentQueueNo = appointmentQueueNo;
        this.appointmentTime = appointmentTime;
        // The single time value fills appointmentTime, slotStartTime and slotTime; slotEndTime
        // stays "".
        this.slotStartTime = appointmentTime;
        this.slotTime = appointmentTime;
        this.appointmentStatus = appointmentStatus;
        this.status = appointmentStatus;
        this.statusRemarks = statusRemarks;
        this.slotType = slotType;
        this.remarks = remarks;
        this.appointmentTypeId = appointmentTypeId;
        this.appointmentType = appointmentTypeId;
        // The module-specific code and key name become both deptUnitCode and unitCode, and both
        // deptUnitName and unitName.
        this.deptUnitCode = moduleSpecificCode;
        this.unitCode = moduleSpecificCode;
        this.appointmentMode = appointmentMode;
        this.deptUnitName = moduleSpecificKeyName;
        this.unitName = moduleSpecificKeyName;
        this.age = patAge;
        this.spouseName = patSpouseName;
        this.appointmentDate = appointmentDate;
        this.appointmentForId = appointmentForId;
        this.appointmentForName = appointmentForName;
        // appointmentForName is also used as the department name, in deptName and departmentName.
        this.deptName = appointmentForName;
        this.departmentName = appointmentForName;
        // Each array always has seven entries: index 0 holds parameter 1 and index 6 holds
        // parameter 7, with nulls kept as they are.
        this.actualParaIds = new String[] {actualParaId1, actualParaId2, actualParaId3, actualParaId4, actualParaId5, actualParaId6, actualParaId7};
        this.actualParaNames = new String[] {actualParaName1, actualParaName2, actualParaName3, actualParaName4, actualParaName5, actualParaName6, actualParaName7};
        // For appointmentNo "A1", forName "Medicine", date "D" and time "T", this gives
        // "Appointment No: A1\nMedicine\nD T".
        this.appointmentSummary = "Appointment No: " + appointmentNo + "\n" + appointmentForName + "\n" + appointmentDate + " " + appointmentTime;
    }
}
