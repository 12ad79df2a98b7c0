/*
 * Immutable bill row: its eight text values are fixed in the constructor and never change, and
 * amounts such as totalAmount stay text. Any "NA" substitution happens where the row is built, not
 * here.
 */
package com.lanrano.aiimsgeneric.billing;

/**
 * One bill row of the bill list (Billing and TestBilling). Every value is the server's text, or "NA"
 * when the field was missing.
 */
public final class BillItem {
    public final String requestNo;
    public final String requestDate;
    public final String hospitalService;
    public final String request;
    public final String deptName;
    public final String totalAmount;
    public final String categoryName;
    public final String hiddenValue;

    /**
     * Arguments map one-to-one onto the fields in the same order.
     */
    public BillItem(String requestNo, String requestDate, String hospitalService, String request, String deptName,
                    String totalAmount, String categoryName, String hiddenValue) {
        this.requestNo = requestNo;
        this.requestDate = requestDate;
        this.hospitalService = hospitalService;
        this.request = request;
        this.deptName = deptName;
        this.totalAmount = totalAmount;
        this.categoryName = categoryName;
        this.hiddenValue = hiddenValue;
    }
}
