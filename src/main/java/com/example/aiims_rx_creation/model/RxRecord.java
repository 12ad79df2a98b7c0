/*
 * A plain holder; all four fields are strings, left null until filled.
 */
package com.example.aiims_rx_creation.model;

/** One of a patient's last prescriptions. */
public class RxRecord {
    public String episodeCode;
    public String visitDate;
    public String unitName;
    public String visitNo;
}
