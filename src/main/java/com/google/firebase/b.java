/*
 * A static one-liner with no state; each call looks up VolleySingleton for the given context and
 * returns its request queue.
 */
package com.google.firebase;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanrano.aiimsgeneric.util.VolleySingleton;

/**
 * The app's own queue helper under a shrunk name: callers that ask it for a request queue get the
 * app's one queue (VolleySingleton).
 */
public final class b {

    public static RequestQueue i(Context context) {
        return VolleySingleton.getInstance(context).getRequestQueue();
    }
}
