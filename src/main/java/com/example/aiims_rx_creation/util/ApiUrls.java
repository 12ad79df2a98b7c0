/*
 * Builds one URL when the class loads by appending a path to the shared base; the private
 * constructor blocks instances.
 */
package com.example.aiims_rx_creation.util;

/** Desk service URLs, on the app's one base setting (AppConstants.SERVER_URL). */
public final class ApiUrls {

    public static final String SAVE_FCM_TOKEN = com.lanrano.aiimsgeneric.util.AppConstants.SERVER_URL + "/doctor/fcmToken";

    private ApiUrls() {
    }
}
