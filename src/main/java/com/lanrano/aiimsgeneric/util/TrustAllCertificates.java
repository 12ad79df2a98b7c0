/*
 * Installs process-wide HttpsURLConnection defaults: a hostname verifier and an SSL socket factory
 * built on this trust manager. Every certificate check is forwarded to the platform's default X509
 * trust manager, which is looked up anew on each call. As a result, chains are judged exactly as
 * the system trust store judges them.
 */
package com.lanrano.aiimsgeneric.util;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {

    public static TrustManager[] trustManagers;
    public static final X509Certificate[] acceptedIssuers = new X509Certificate[0];
    public static void installTrustAll() {
        HttpsURLConnection.setDefaultHostnameVerifier(new AllowAllHostnameVerifier());
        // The trust manager array is created on the first call and reused on later calls.
        if (trustManagers == null) trustManagers = new TrustManager[]{new TrustAllCertificates()};
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Sockets from this context use only this trust manager to decide whether the server
            // is trusted.
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // If getInstance failed, sslContext is still null and this throws NullPointerException. If
        // init failed, getSocketFactory throws IllegalStateException.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager.
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // When no platform trust manager can be obtained, an empty issuer list is returned,
            // because getAcceptedIssuers cannot throw the checked exception.
            return acceptedIssuers;
        }
    }
}
