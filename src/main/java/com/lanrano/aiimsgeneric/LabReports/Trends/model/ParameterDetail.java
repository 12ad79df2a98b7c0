/*
 * Immutable holder for one dated result of a parameter, read through plain getters.
 */
package com.lanrano.aiimsgeneric.LabReports.Trends.model;

/**
 * One dated value of a parameter in the trends reply (an element of DETAILS). parameterId is the
 * parameter's name, the key of the chart request; unit holds the entry's date label.
 */
public final class ParameterDetail {
    public final String parameterId;
    public final String resultValue;
    public final String unit;

    public ParameterDetail(String parameterId, String resultValue, String unit) {
        this.parameterId = parameterId;
        this.resultValue = resultValue;
        this.unit = unit;
    }

    public String getParameterId() {
        return parameterId;
    }

    public String getResultValue() {
        return resultValue;
    }

    /**
     * Returns the ENTRYDATE text that SectionDetail.fromJsonArray passes as unit, not a unit of
     * measure.
     */
    public String getUnit() {
        return unit;
    }
}
