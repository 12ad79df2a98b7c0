/*
 * Carries an ABHA profile between screens as a Serializable intent extra. Its fields are public
 * and read directly by the request builders.
 */
package com.norrodor.sovary.qrscanner.model;

import java.io.Serializable;

/**
 * An ABHA profile as the gateway returns it (names, ABHA address and number, gender, date of birth).
 */
public class AbhaProfile implements Serializable {

    public String firstName;
    public String middleName;
    public String lastName;
    public String abhaAddress;
    /**
     * The constructor fills abhaAddress and phrAddress from the same argument; code that changes
     * one must set the other too, as the address-creation reply does.
     */
    public String phrAddress;
    public String abhaNumber;
    public String gender;
    public String dayOfBirth;
    public String monthOfBirth;
    public String yearOfBirth;
    /**
     * Stays at this text until a caller overwrites it; the constructor takes no KYC argument.
     */
    public String kycStatus = "Not Available";
    public boolean newUser;

    public AbhaProfile(String firstName, String middleName, String lastName, String phrAddress, String healthIdNumber, String gender,
                       String dayOfBirth, String monthOfBirth, String yearOfBirth, Boolean newUser) {
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.abhaAddress = phrAddress;
        this.phrAddress = phrAddress;
        this.abhaNumber = healthIdNumber;
        this.gender = gender;
        this.dayOfBirth = dayOfBirth;
        this.monthOfBirth = monthOfBirth;
        this.yearOfBirth = yearOfBirth;
        // A null Boolean, for example from a reply without that key, counts as not new.
        this.newUser = newUser != null && newUser;
    }

    /** First, middle and last name, blanks left out. */
    public String getFullName() {
        // Each non-blank part is trimmed and joined by single spaces. For example, "  X ", null
        // and "Y" give "X Y", and all blank parts give "".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] {firstName, middleName, lastName}) {
            if (part != null && !part.trim().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    /**
     * Same result as getFullName.
     */
    public String getName() {
        return getFullName();
    }
}
