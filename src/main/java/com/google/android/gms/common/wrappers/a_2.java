/*
 * Takes a context it never uses and returns the JVM's default SSL socket factory; the private
 * constructor keeps the class static-only.
 */
package com.google.android.gms.common.wrappers;

import android.content.Context;

import javax.net.ssl.SSLSocketFactory;

/**
 * The app's TLS socket factory for its request queue (ResponseCallback.getRequestQueue): the
 * platform's default one.
 */
public final class a_2 {

    private a_2() {
    }

    public static SSLSocketFactory l(Context context) {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
