/*
 * Two constant URL prefixes are joined once, when the class loads; each ends in crNo= so a caller
 * appends the CR number value.
 */
package com.lanrano.aiimsgeneric.util;

/** Lab report view URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class ServiceUrls {

    public static final String SMART_VIEW_URL = AppConstants.SERVER_URL + "/lab/smartView?crNo=";
    public static final String PARAMETERS_URL = AppConstants.SERVER_URL + "/lab/parameters?crNo=";

    private ServiceUrls() {
    }
}
