/*
 * One instance serves as both the success and the error listener of a request, so either outcome
 * first hides the same row's progress view. A non-blank body is trimmed and handed to g0.A with
 * the adapter's context; a failure goes to g0.s.
 */
package com.lanrano.aiimsgeneric.webprescription.adapter;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.TariffEnquiry.TariffAdapter;

import kotlin.reflect.g0;

/**
 * Reply of a web prescription download (the base64 PDF as the body): hides the row's progress,
 * then saves and opens the PDF, or reports the failure.
 */
public final class ProgressListener implements Response.Listener<String>, Response.ErrorListener {
    public final TariffAdapter adapter;
    public final View progressBar;

    public ProgressListener(TariffAdapter adapter, View progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onResponse(String response) {
        progressBar.setVisibility(View.GONE);
        // A null body, or one of only whitespace, counts as no prescription, and nothing is saved.
        if (response == null || response.trim().isEmpty()) {
            Toast.makeText(adapter.context, "No prescription found for this visit.", Toast.LENGTH_SHORT).show();
            return;
        }
        g0.A(adapter.context, "prescription", "prescription", response.trim());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        g0.s(adapter.context, error);
    }
}
