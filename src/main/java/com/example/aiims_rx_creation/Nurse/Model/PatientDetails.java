/*
 * Serializable, so a whole record can be put in an Intent or Bundle extra. All fields are plain
 * strings and start null.
 */
package com.example.aiims_rx_creation.Nurse.Model;

import java.io.Serializable;

/** The patient found by CR number on the nurse desk (PATIENT_LIST_URL). */
public class PatientDetails implements Serializable {
    /** The CR number. */
    public String puk;
    public String age;
    public String name;
    /** Registration date, dd-MMM-yyyy. */
    public String entryDate;
    public String gender;
}
