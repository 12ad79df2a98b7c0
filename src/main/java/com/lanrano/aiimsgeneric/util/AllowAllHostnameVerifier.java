/*
 * Hostname check that forwards every call to the HttpsURLConnection default verifier captured at
 * class initialization, which runs before TrustAllCertificates installs an instance as the new
 * default.
 */
package com.lanrano.aiimsgeneric.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return platformVerifier.verify(hostname, session);
    }
}
