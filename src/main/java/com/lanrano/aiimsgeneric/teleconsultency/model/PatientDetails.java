/*
 * Holds the chosen patient's identity and contact data as public strings with no constructor. Gson
 * fills fields by name, so any key absent from the stored JSON leaves its field null.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * The chosen patient, as the session keeps it (Gson JSON under "PatientDetails").
 */
public class PatientDetails implements Serializable {
    public String crNo;
    public String crNumber;
    public String patientId;
    /** First and middle names. */
    public String firstName;
    public String lastName;
    public String age;
    public String gender;
    public String genderCode;
    public String address;
    public String mobileNo;
    public String email;
    public String dob;
    public String healthId;
    public String abhaNumber;
    public String regCardExpiry;

    /** First, middle and last names. */
    public String getName() {
        // Same joining rule as Consultation.getFullName: a null or empty lastName returns
        // firstName alone, which may itself be null.
        if (lastName == null || lastName.isEmpty()) {
            return firstName;
        }
        return firstName + " " + lastName;
    }
}
