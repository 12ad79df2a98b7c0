/*
 * Immutable row of the trends table; its getters present the stored fields under the names that
 * the table and chart code use.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.model;

/**
 * One row of a trends table: a parameter's name (only on the first row of its section), its
 * reference range, one result, the entry's date and the parameter id that the chart screens ask
 * the server for.
 */
public final class TrendValue {
    public final String category;
    public final String sectionName;
    public final String result;
    public final String unit;
    public final String parameterId;

    public TrendValue(String category, String sectionName, String result, String unit, String parameterId) {
        this.category = category;
        this.sectionName = sectionName;
        this.result = result;
        this.unit = unit;
        this.parameterId = parameterId;
    }

    public String getParameterName() {
        return sectionName;
    }

    /**
     * The category field holds the reference range text.
     */
    public String getRange() {
        return category;
    }

    public String getResult() {
        return result;
    }

    /** The entry's date, which ParameterDetail carries in its unit slot. */
    public String getDate() {
        return unit;
    }

    /**
     * Both this and getValues return parameterId.
     */
    public String getTrendData() {
        return parameterId;
    }

    public String getValues() {
        return parameterId;
    }
}
