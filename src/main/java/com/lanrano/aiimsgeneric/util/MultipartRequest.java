/*
 * Volley POST request that sends form fields and files as a multipart/form-data body with a fixed
 * boundary. getBody writes each params entry as a text part and each files entry as a binary part
 * read whole from disk, then the closing delimiter. The raw NetworkResponse is handed unchanged to
 * the listener. params must map strings to strings and files must map strings to FilePart, because
 * writeMultipartBody casts them that way.
 */
package com.lanrano.aiimsgeneric.util;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MultipartRequest extends Request {

    public final Map files;
    public final Map headers;
    public final Response.Listener listener;
    public final Map params;

    public MultipartRequest(String url, HashMap headers, HashMap params, HashMap files, Response.Listener listener, Response.ErrorListener errorListener) {
        // Method code 1 is Volley's Request.Method.POST.
        super(1, url, errorListener);

        this.headers = headers;
        this.files = files;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void deliverResponse(Object result) {
        NetworkResponse response = (NetworkResponse) result;
        this.listener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            writeMultipartBody(bos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        // This boundary must match the one written in writeMultipartBody. There it carries two
        // extra leading hyphens, because each body delimiter is the boundary prefixed by two
        // hyphens.
        return "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW";
    }

    @Override
    public final Map getHeaders() {
        Map headers = this.headers;
        // A null header map is replaced by an empty immutable map.
        if (headers == null) {
            headers = Collections.emptyMap();
        }
        return headers;
    }

    @Override
    public final Map getParams() {
        Map params = this.params;
        if (params == null) {
            params = null;
        }
        return params;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        // The cache entry is derived from the response headers, and the whole NetworkResponse is
        // kept as the parsed result.
        Cache.Entry cacheEntry = com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response);
        return Response.success(response, cacheEntry);
    }

    public final void writeMultipartBody(ByteArrayOutputStream bos) throws IOException {
        // Each part starts with CRLF, the delimiter and CRLF, so the same bytes also end the
        // previous part's content.
        byte[] urlBoundary = "\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW\r\n".getBytes();
        if (params != null) {
            for (Map.Entry entry : ((Map<String, String>) params).entrySet()) {
                bos.write(urlBoundary);

                // Unique content w.r.t every param
                bos.write(("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"\r\n").getBytes());
                bos.write("Content-Type: text/plain; charset=UTF-8\r\n\r\n".getBytes());
                // String.getBytes uses the platform default charset, which on Android is UTF-8,
                // matching the declared charset.
                bos.write(((String) entry.getValue()).getBytes());
            }
        }

        if (files != null) {
            for (Map.Entry entry : ((Map<String, FilePart>) files).entrySet()) {
                bos.write(urlBoundary);

                // Unique content w.r.t every param followed by filename
                bos.write(("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"; filename=\"" + ((FilePart) entry.getValue()).name + "\"\r\n").getBytes());
                bos.write("Content-Type: application/octet-stream\r\n\r\n".getBytes());
                // Each file is read fully into memory, so the body grows by the size of every
                // file.
                bos.write(Files.readAllBytes(((FilePart) entry.getValue()).file.toPath()));
            }
        }
        // The closing delimiter ends with two hyphens, marking the final part.
        bos.write("\r\n------WebKitFormBoundary7MA4YWxkTrZu0gW--\r\n".getBytes());
    }
}
