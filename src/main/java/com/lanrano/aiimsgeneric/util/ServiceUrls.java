package com.lanrano.aiimsgeneric.util;

/** Lab report view URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class ServiceUrls {

    public static final String SMART_VIEW_URL = AppConstants.SERVER_URL + "/lab/smartView?hospitalCode=";
    public static final String PARAMETERS_URL = AppConstants.SERVER_URL + "/lab/parameters?hospitalCode=";

    private ServiceUrls() {
    }
}
