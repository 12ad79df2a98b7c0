/*
 * Immutable tariff line whose twelve values, amounts included, stay the server's text, so sums and
 * comparisons need parsing by the caller. Because equals is not overridden, two lines with equal
 * text are still different entries in a selection list.
 */
package com.lanrano.aiimsgeneric.billing;

/**
 * One tariff line of a bill. tariffAmount is the amount the patient pays for the line (AMTPAIDBYPAT).
 * equals stays identity: the multi-select keeps the chosen instances in a list.
 */
public final class Tariff {
    public final String tariffId;
    public final String gstrTariffId;
    public final String tariffName;
    public final String groupName;
    public final String reqQty;
    public final String tariffRate;
    public final String puk;
    public final String totNetCost;
    public final String serviceId;
    public final String payableAmt;
    public final String consumableCharge;
    /**
     * Filled from the constructor's amtPaidByPat argument, not from payableAmt or totNetCost, so
     * the patient's share of a line is read from this field.
     */
    public final String tariffAmount;

    /**
     * The last argument becomes tariffAmount, while payableAmt is the tenth. Both are Strings, so
     * swapping them compiles without warning.
     */
    public Tariff(String tariffId, String gstrTariffId, String tariffName, String groupName, String reqQty, String tariffRate,
                  String puk, String totNetCost, String serviceId, String payableAmt, String consumableCharge, String amtPaidByPat) {
        this.tariffId = tariffId;
        this.gstrTariffId = gstrTariffId;
        this.tariffName = tariffName;
        this.groupName = groupName;
        this.reqQty = reqQty;
        this.tariffRate = tariffRate;
        this.puk = puk;
        this.totNetCost = totNetCost;
        this.serviceId = serviceId;
        this.payableAmt = payableAmt;
        this.consumableCharge = consumableCharge;
        this.tariffAmount = amtPaidByPat;
    }
}
