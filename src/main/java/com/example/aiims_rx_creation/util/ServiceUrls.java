/*
 * Joins fixed paths for the location list, barcode check and bag save to the shared server address
 * when the class loads. The private constructor prevents instances.
 */
package com.example.aiims_rx_creation.util;

/** Bio-medical waste service URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class ServiceUrls {

    private static final String SERVER_URL = com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL;

    public static final String BMW_LOCATIONS_URL = SERVER_URL + "/bmw/locations";
    public static final String BMW_BARCODE_CHECK_URL = SERVER_URL + "/bmw/barcode/check";
    public static final String BMW_BAG_SAVE_URL = SERVER_URL + "/bmw/bag/save";

    private ServiceUrls() {
    }
}
