/*
 * Both prefixes end in "=", so callers append a hospital or state code. They are fixed when the
 * class loads, from AppConstants.SERVER_URL.
 */
package com.lanrano.aiimsgeneric.util;

/** Screening (tele) lookup URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class ApiConstants {

    public static final String URL_BY_HOSPITAL = AppConstants.SERVER_URL + "/screening/departments?hospCode=";
    public static final String URL_BY_STATE = AppConstants.SERVER_URL + "/screening/hospitals?stateCode=";

    private ApiConstants() {
    }
}
