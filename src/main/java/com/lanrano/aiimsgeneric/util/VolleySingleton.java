/*
 * Creates the queue lazily on the first getInstance call and keeps it for the life of the process.
 * Later calls return that queue and ignore their context. The HurlStack passes each request URL
 * through rewriteUrl before connecting, so requests built on placeholder hosts still reach the
 * configured server.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Every other queue entry point hands its requests on to it.
 * Its HurlStack sends every URL to the server named by AppConstants.SERVER_URL: URLs that already
 * start with it pass unchanged, and a URL whose host ends with ".example" keeps its path and
 * query but goes to that server.
 */
public final class VolleySingleton {

    private static VolleySingleton instance;

    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // The application context is preferred so the static queue keeps no activity alive; the
        // given context is used when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = Volley.newRequestQueue(appContext, new HurlStack(VolleySingleton::rewriteUrl));
    }

    public static synchronized VolleySingleton getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolleySingleton(ctx);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }

    /**
     * The UrlRewriter of the queue's HurlStack. Other URLs are returned unchanged, but for their spaces.
     */
    static String rewriteUrl(String url) {
        String server = AppConstants.SERVER_URL;
        // A space in a query is sent as %20, as Android's HTTP stack does (the JVM's sends it raw).
        url = url == null ? null : url.replace(" ", "%20");
        if (url == null || url.startsWith(server)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && host.endsWith(".example")) {
            String rest = uri.getEncodedPath() != null ? uri.getEncodedPath() : "";
            if (uri.getEncodedQuery() != null) {
                rest = rest + "?" + uri.getEncodedQuery();
            }
            return server + rest;
        }
        return url;
    }
}
