/*
 * A plain holder of five strings; visitNo and episodeCode are kept as text.
 */
package com.example.aiims_rx_creation.model;

/** One visit of the view-more prescriptions list. */
public class PatientVisit {
    public String visitDate;
    public String deptName;
    public String unitName;
    public String visitNo;
    public String episodeCode;
}
