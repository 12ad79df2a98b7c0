/*
 * Holds one patient record as public strings and builds the display text that spinners and lists
 * use. getFullName joins the first and last names, getPatientName delegates to it, and toString
 * adds the CR number in brackets. The constructor fills fifteen fields; abhaAddress, uhid, loginId
 * and code stay null until set directly.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

import java.io.Serializable;

/**
 * One patient record (CR number) of the signed-in mobile number. Lists of them are kept in the
 * session as Gson JSON.
 */
public class Consultation implements Serializable {
    public String crNo;
    public String mobileNo;
    /** First and middle names. */
    public String firstName;
    public String lastName;
    public String age;
    public String gender;
    public String fatherName;
    public String motherName;
    public String spouseName;
    public String city;
    public String state;
    public String district;
    public String email;
    public String ndhmHealthId;
    public String regCardExp;
    public String abhaAddress;
    public String uhid;
    public String loginId;
    public String code;

    public Consultation(String crNo, String mobileNo, String firstName, String lastName, String age, String gender,
                        String fatherName, String motherName, String spouseName, String city, String state,
                        String district, String email, String ndhmHealthId, String regCardExp) {
        this.crNo = crNo;
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.age = age;
        this.gender = gender;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.spouseName = spouseName;
        this.city = city;
        this.state = state;
        this.district = district;
        this.email = email;
        this.ndhmHealthId = ndhmHealthId;
        this.regCardExp = regCardExp;
    }

    /** First, middle and last names. */
    public String getFullName() {
        // Example: firstName "A B" with lastName "" gives "A B", and with lastName "C" gives "A B
        // C". A null firstName and an empty lastName return null. A null firstName with lastName
        // "C" gives "null C".
        if (lastName == null || lastName.isEmpty()) {
            return firstName;
        }
        return firstName + " " + lastName;
    }

    public String getPatientName() {
        return getFullName();
    }

    /**
     * Spinners show the name and the CR number.
     */
    @Override
    public String toString() {
        // Example: the name "A B C" with crNo "123" gives "A B C (123)". A null crNo is printed as
        // "null".
        return getFullName() + " (" + crNo + ")";
    }
}
