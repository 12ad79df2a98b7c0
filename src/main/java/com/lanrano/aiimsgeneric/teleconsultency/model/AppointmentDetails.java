/*
 * Holds one booking's form values as public String fields, with no constructor or checks, so every
 * field is null until something sets it. It is Serializable so it can travel in Intent extras or a
 * Bundle. TeleAppointmentDetails extends it, so a non-serializable field added here would break
 * passing either class that way.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * A teleconsultation booking being made: patient, department and slot.
 */
public class AppointmentDetails implements Serializable {
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String age;
    public String address;
    public String requirement;
    public String uhid;
    public String categoryCode;
    public String deptCode;
    public String deptName;
    public String department;
    public String unitCode;
    public String unitName;
    public String slot;
    public String slotType;
    public String doctorCode;
    public String doctorName;
    public String roomNo;
    public String remarks;
    public String mobileNo;
    public String email;
    public String guardianName;
    public String amount;
    public String state;
    public String city;
    public String district;
    public String pinCode;
    public String country;
    public String occupation;
    public String religion;
    public String localBookingKey;
    public String paymentStatus;
}
