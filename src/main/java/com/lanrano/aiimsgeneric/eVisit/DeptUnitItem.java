package com.lanrano.aiimsgeneric.eVisit;

/**
 * One department unit offered for an eVisit, with its tariff and the patient's last visit there.
 */
public class DeptUnitItem {
    public String deptName;
    public String unitName;
    public String deptCode;
    public String unitCode;
    public String tariffId;
    public String tariffAmount;
    public String amountCollected;
    public String lastVisitDate;
    public String isPaid;

    public DeptUnitItem(String deptName, String unitName, String deptCode, String unitCode, String tariffId, String tariffAmount, String lastVisitDate) {
        this.deptName = deptName;
        this.unitName = unitName;
        this.deptCode = deptCode;
        this.unitCode = unitCode;
        this.tariffId = tariffId;
        this.tariffAmount = tariffAmount;
        this.amountCollected = tariffAmount;
        this.lastVisitDate = lastVisitDate;
        // A unit with no charge is a free visit.
        this.isPaid = "0".equals(tariffAmount) ? "0" : "1";
    }
}
