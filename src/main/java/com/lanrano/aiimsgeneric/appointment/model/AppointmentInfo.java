/*
 * Seven unit and slot fields that start as ""; being Serializable, an instance can be placed in an
 * Intent or Bundle.
 */
package com.lanrano.aiimsgeneric.appointment.model;

import java.io.Serializable;

/** The department unit and slot chosen for a new appointment; the slot screen gets them with the patient. */
public class AppointmentInfo implements Serializable {
    public String deptUnitCode = "";
    public String deptUnitName = "";
    public String deptCode = "";
    public String slotDate = "";
    public String slotTime = "";
    public String shiftCode = "";
    public String unitCode = "";
}
