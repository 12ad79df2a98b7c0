/*
 * Holds one department unit row as plain strings, exactly as the caller passes them. Nothing is
 * parsed, checked or defaulted here, so number-like values such as the portal limits, age limits
 * and charge stay text, and any conversion happens in the code that reads them.
 */
package com.lanrano.aiimsgeneric.appointment.model;

/**
 * One OPD department unit of the appointment department list (dept_list: UNITCODE, LOCCODE,
 * LOCNAME, DEPTNAME, WORKINGDAYS, portal limits, age limits, ISREFER, ACTUALPARAMETERREFERENCEID,
 * BOUNDGENDERCODE, IS_TELECONS_UNIT, UNIT_TYPE, UNIT_TYPE_CODE, TARIFF_ID, CHARGE), with the part
 * of the unit code after its "#".
 */
public class DepartmentRecord {
    public String unitCode;
    public String locCode;
    public String locName;
    public String deptName;
    public String workingDays;
    public String newPatPortalLimit;
    public String oldPatPortalLimit;
    public String lowerAgeLimit;
    public String maxAgeLimit;
    public String isRefer;
    public String actualParameterReferenceId;
    public String boundGenderCode;
    public String isTeleconsUnit;
    public String unitType;
    public String unitTypeCode;
    public String tariffId;
    public String charge;
    /**
     * Not derived from unitCode here: the constructor stores whatever suffix the caller split off,
     * so keeping the two consistent is the caller's job.
     */
    public String unitCodeSuffix;

    /**
     * Assigns every argument to the field of the same name, in order. All eighteen parameters are
     * Strings, so swapping two arguments still compiles; match the column order with care.
     */
    public DepartmentRecord(String unitCode, String locCode, String locName, String deptName, String workingDays, String newPatPortalLimit, String oldPatPortalLimit, String lowerAgeLimit, String maxAgeLimit, String isRefer, String actualParameterReferenceId, String boundGenderCode, String isTeleconsUnit, String unitType, String unitTypeCode, String tariffId, String charge, String unitCodeSuffix) {
        this.unitCode = unitCode;
        this.locCode = locCode;
        this.locName = locName;
        this.deptName = deptName;
        this.workingDays = workingDays;
        this.newPatPortalLimit = newPatPortalLimit;
        this.oldPatPortalLimit = oldPatPortalLimit;
        this.lowerAgeLimit = lowerAgeLimit;
        this.maxAgeLimit = maxAgeLimit;
        this.isRefer = isRefer;
        this.actualParameterReferenceId = actualParameterReferenceId;
        this.boundGenderCode = boundGenderCode;
        this.isTeleconsUnit = isTeleconsUnit;
        this.unitType = unitType;
        this.unitTypeCode = unitTypeCode;
        this.tariffId = tariffId;
        this.charge = charge;
        this.unitCodeSuffix = unitCodeSuffix;
    }
}
