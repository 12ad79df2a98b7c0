/*
 * A plain holder of eighteen appointment strings, set once by the constructor and publicly mutable
 * afterwards.
 */
package com.lanrano.aiimsgeneric.appointment.model;

/**
 * One appointment row of the appointment list's name filter (cursoradapter d, mode 5): the filter
 * copies the matching rows into new items.
 */
public class AppointmentItem {
    public String appointmentId;
    public String appointmentNo;
    public String crNo;
    public String patientName;
    public String age;
    public String gender;
    public String mobileNo;
    public String appointmentDate;
    public String appointmentTime;
    public String deptCode;
    public String deptName;
    public String unitCode;
    public String unitName;
    public String slotId;
    public String status;
    public String hospitalCode;
    public String email;
    public String remarks;

    /**
     * The arguments are taken positionally in field order, and all are Strings, so a swapped pair
     * still compiles. Unlike AppointmentDetails, nothing has a default, so any null argument stays
     * null.
     */
    public AppointmentItem(String appointmentId, String appointmentNo, String crNo, String patientName, String age, String gender, String mobileNo, String appointmentDate, String appointmentTime, String deptCode, String deptName, String unitCode, String unitName, String slotId, String status, String hospitalCode, String email, String remarks) {
        this.appointmentId = appointmentId;
        this.appointmentNo = appointmentNo;
        this.crNo = crNo;
        this.patientName = patientName;
        this.age = age;
        this.gender = gender;
        this.mobileNo = mobileNo;
        this.appointmentDate = appointmentDate;
        this.appointmentTime = appointmentTime;
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.unitCode = unitCode;
        this.unitName = unitName;
        this.slotId = slotId;
        this.status = status;
        this.hospitalCode = hospitalCode;
        this.email = email;
        this.remarks = remarks;
    }
}
