/*
 * Static entry point: init delegates to installSslSocketFactory, which calls
 * TrustAllCertificates.installTrustAll. The private constructor keeps the class from being
 * instantiated.
 */
package com.lanrano.aiimsgeneric.Notification;

import android.content.Context;

import com.lanrano.aiimsgeneric.util.TrustAllCertificates;

/**
 * Sets up the HTTPS defaults (socket factory and host-name verifier of TrustAllCertificates)
 * before requests are sent.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static void installSslSocketFactory(Context context) {
        TrustAllCertificates.installTrustAll();
    }

    public static void init(Context context) {
        installSslSocketFactory(context);
    }
}
