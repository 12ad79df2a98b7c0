/*
 * Immutable value of eight Strings set once by the constructor, with no validation, so any may be
 * null. The side and type are stored as codes, and the four extra fields hold whatever the caller
 * passes. Because all parameters are String, the compiler does not catch a swapped argument.
 */
package com.example.aiims_rx_creation.adaptor;

/** One diagnosis as added by the doctor: name, side code, type code and remarks. */
public final class DiagnosisCardModel {
    public final String item;
    public final String sideCode;
    public final String typeCode;
    public final String remarks;
    public final String extra2;
    public final String extra3;
    public final String extra4;
    public final String extra5;

    public DiagnosisCardModel(String item, String sideCode, String typeCode, String remarks, String extra2,
                              String extra3, String extra4, String extra5) {
        this.item = item;
        this.sideCode = sideCode;
        this.typeCode = typeCode;
        this.remarks = remarks;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
    }
}
