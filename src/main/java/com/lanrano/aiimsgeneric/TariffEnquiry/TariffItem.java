/*
 * Immutable triple of strings for one tariff. TariffAdapter mode 0 shows tariffName as the title,
 * tariffCode as the subtitle and tariffRate after "Rs. ".
 */
package com.lanrano.aiimsgeneric.TariffEnquiry;

/**
 * One tariff of the tariff enquiry: the patient category it applies to, its name and its charge.
 */
public final class TariffItem {
    public final String tariffCode;
    public final String tariffName;
    public final String tariffRate;

    public TariffItem(String tariffCode, String tariffName, String tariffRate) {
        this.tariffCode = tariffCode;
        this.tariffName = tariffName;
        this.tariffRate = tariffRate;
    }
}
