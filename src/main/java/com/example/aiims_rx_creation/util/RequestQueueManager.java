/*
 * Each with() call makes a new wrapper that only holds the given Context. enqueue looks up
 * VolleySingleton.getInstance(context) on every call and adds the request there. Nothing is cached
 * between calls, so a wrapper can be made per use.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;

import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.VolleySingleton;

/**
 * Queue entry point of the Rx module: hands every request on to the app's one queue
 * (VolleySingleton).
 */
public final class RequestQueueManager {

    private final Context context;

    private RequestQueueManager(Context context) {
        this.context = context;
    }

    public static RequestQueueManager with(Context context) {
        return new RequestQueueManager(context);
    }

    public <T> void enqueue(Request<T> request) {
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}
