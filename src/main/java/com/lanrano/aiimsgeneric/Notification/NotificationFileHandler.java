/*
 * downloadFile queues one authorised GET on the shared Volley queue and writes the raw reply body
 * to the given file.
 */
package com.lanrano.aiimsgeneric.Notification;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrano.aiimsgeneric.util.VolleySingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Fetches a notification's file with the HIS token (androidx.transition.h kind 2) and saves it. */
public class NotificationFileHandler {
    private final Context context;

    public NotificationFileHandler(Context context) {
        this.context = context;
    }

    public void downloadFile(final File file, String fileUrl, final String token) {
        // An anonymous Request keeps the body as bytes instead of decoding it as text.
        Request<byte[]> request = new Request<byte[]>(Request.Method.GET, fileUrl, null) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // The body is passed on unchanged, with cache entries taken from the response
                // headers.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] data) {
                // The file is created or overwritten with the bytes. Volley calls this on its
                // delivery thread, which by default is the main thread.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    // The file stays as it was.
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                // Every attempt carries the token as a Bearer Authorization header.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}
