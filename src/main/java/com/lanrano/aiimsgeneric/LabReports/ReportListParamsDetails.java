/*
 * Immutable value for one lab report parameter row: its name, the two reference range bounds, the
 * unit, a combined range text and the result, all kept as text. The fields are set once in the
 * constructor and can go through Java serialization.
 */
package com.lanrano.aiimsgeneric.LabReports;

import java.io.Serializable;

public final class ReportListParamsDetails implements Serializable {
    public final String parameterName;
    public final String fromRefRange;
    public final String toRefRange;
    public final String unit;
    public final String totRefRange;
    public final String result;

    /**
     * Stores each argument exactly as given, with no parsing or null checks, so any of the six
     * fields may be null.
     */
    public ReportListParamsDetails(String parameterName, String fromRefRange, String toRefRange, String unit, String totRefRange, String result) {
        this.parameterName = parameterName;
        this.fromRefRange = fromRefRange;
        this.toRefRange = toRefRange;
        this.unit = unit;
        this.totRefRange = totRefRange;
        this.result = result;
    }

    @Override
    public String toString() {
        // Builds a readable dump of all six fields; a null field appears as the text null through
        // string concatenation.
        return "ReportListParamsDetails {" +
                ", parameterName='" + parameterName + '\'' +
                ", fromRefRange='" + fromRefRange + '\'' +
                ", toRefRange='" + toRefRange + '\'' +
                ", unit='" + unit + '\'' +
                ", totRefRange='" + totRefRange + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
