/*
 * Joins two fixed paths to the shared server address when the class loads. Both end in a query
 * key's "=", so callers append the CR number or the hospital code straight after.
 */
package com.example.aiims_rx_creation.util;

/** Report and prescription PDF URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class RxApiConstants {

    private static final String SERVER_URL = com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL;

    public static final String LAB_REPORT_URL = SERVER_URL + "/lab/investigationPdf?crNo=";
    public static final String PRESCRIPTION_URL = SERVER_URL + "/rx/pdf?hospitalCode=";

    private RxApiConstants() {
    }
}
