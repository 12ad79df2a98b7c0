/*
 * Fetches an image over OkHttp as a GET request that carries per-request headers and bypasses the
 * cache. t casts its generic fetch state and hands it to h0. h0 records the start time in the
 * fetch state, reads the URI from the producer context's image request and picks up any header map
 * from a request of type b. It then builds the request and passes it to i0 with the same state and
 * callback.
 */
package com.giphy.sdk.core;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.imagepipeline.producers.c1;
import com.facebook.imagepipeline.producers.x;

import java.util.Map;

import kotlin.collections.u;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp network fetcher that sends the request's custom headers and bypasses the HTTP cache.
 */
public final class c extends com.facebook.imagepipeline.backends.okhttp3.d {

    public c(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    @Override
    public final void h0(com.facebook.imagepipeline.backends.okhttp3.a_2 fetchState, com.airbnb.lottie.value.b callback) {
        // The monotonic clock is read before the request is built, so the time stored in f also
        // covers building the request.
        fetchState.f = SystemClock.elapsedRealtime();
        final c1 producerContext = fetchState.b;
        final Uri uri = ((com.facebook.imagepipeline.producers.d) producerContext).a.b;

        // Starts from u.a and switches only to a non-null v of a b request, so Headers.of never
        // receives a null map.
        Map customHeaders = u.a;
        com.facebook.imagepipeline.request.d imageRequest = ((com.facebook.imagepipeline.producers.d) producerContext).a;
        if (imageRequest instanceof b) {
            Map headers = ((b) imageRequest).v;
            if (headers != null) {
                customHeaders = headers;
            }
        }

        final Request request = new Request.Builder()
                .headers(Headers.of(customHeaders))
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(uri.toString())
                .get()
                .build();

        i0(fetchState, callback, request);
    }

    @Override
    public final void t(x fetchState, com.airbnb.lottie.value.b callback) {
        // Any fetch state that is not an a_2 fails here with a ClassCastException.
        h0((com.facebook.imagepipeline.backends.okhttp3.a_2) fetchState, callback);
    }
}
