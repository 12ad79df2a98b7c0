/*
 * Wraps a context and returns the shared request queue on each call; the queue is never stored
 * here, so every call looks it up again through VolleySingleton.
 */
package com.example.imeddeskchatbot.Util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanrano.aiimsgeneric.util.VolleySingleton;

/**
 * The chatbot's access to the app's one request queue (util.VolleySingleton).
 */
public final class RequestQueueProvider {
    public static RequestQueueProvider instance;
    public final Context context;

    public RequestQueueProvider(Context context) {
        // The application context is kept rather than the one passed in, so the provider does not
        // keep a screen alive.
        this.context = context.getApplicationContext();
    }

    public final RequestQueue getRequestQueue() {
        return VolleySingleton.getInstance(context).getRequestQueue();
    }
}
