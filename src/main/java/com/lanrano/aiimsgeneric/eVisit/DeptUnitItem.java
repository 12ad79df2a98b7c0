/*
 * Mutable holder for one eVisit unit. The seven-argument constructor fills the core fields and
 * derives the money fields from the tariff amount; the remaining fields start null and are set by
 * the code that builds the item.
 */
package com.lanrano.aiimsgeneric.eVisit;

/**
 * One department unit offered for an eVisit (new department, an old visit's department, or an
 * appointment's), with its tariff and the patient's last visit there.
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
    /** "1" when the visit is charged. */
    public String isPaid;
    public String selectionState;
    public String isVisitAllowed;
    public String reasonNotAllowed;
    public String validUpto;
    public String charges;
    public String appointmentNo;
    public String unit;
    public String tariff;
    public String itemType;

    public DeptUnitItem() {
    }

    public DeptUnitItem(String deptName, String unitName, String deptCode, String unitCode, String tariffId, String tariffAmount, String lastVisitDate) {
        this.deptName = deptName;
        this.unitName = unitName;
        this.deptCode = deptCode;
        this.unitCode = unitCode;
        this.tariffId = tariffId;
        this.tariffAmount = tariffAmount;
        this.amountCollected = tariffAmount;
        this.charges = tariffAmount;
        this.lastVisitDate = lastVisitDate;
        // Only the exact text "0" means free: "0" gives isPaid "0", while "150", "0.00", empty and
        // null all give "1". amountCollected and charges copy the same amount.
        this.isPaid = "0".equals(tariffAmount) ? "0" : "1";
    }
}
