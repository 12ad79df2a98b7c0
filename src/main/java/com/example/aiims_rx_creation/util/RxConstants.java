/*
 * Holds the same two addresses as RxApiConstants under the names INVESTIGATION_URL and
 * RX_DETAILS_URL. Each ends in "=", so the caller appends the first query value.
 */
package com.example.aiims_rx_creation.util;

/** Report and prescription PDF URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class RxConstants {

    private static final String SERVER_URL = com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL;

    public static final String INVESTIGATION_URL = SERVER_URL + "/lab/investigationPdf?crNo=";
    public static final String RX_DETAILS_URL = SERVER_URL + "/rx/pdf?hospitalCode=";

    private RxConstants() {
    }
}
