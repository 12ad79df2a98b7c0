/*
 * A plain mutable holder. All six fields are nullable strings, quantity included, so numbers
 * arrive as text.
 */
package com.example.aiims_rx_creation.model;

/** A drug of the e-stamping drug list; code and name are filled by the merge, drugCode matches a selection. */
public class DepartmentRecord {
    public String code;
    public String name;
    public String drugCode;
    public String drugName;
    public String drugId;
    public String quantity;
}
