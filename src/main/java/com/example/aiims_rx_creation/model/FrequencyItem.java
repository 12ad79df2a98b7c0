/*
 * Also the base of DrugEntry, so parsed drug entries carry only these two fields.
 */
package com.example.aiims_rx_creation.model;

/** A code and name pair of the Rx master lists (the Entry classes are the same data: they extend this). */
public class FrequencyItem {
    public String code;
    public String name;
}
