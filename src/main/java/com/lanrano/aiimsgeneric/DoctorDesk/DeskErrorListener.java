/*
 * Error listener for the desk's requests: it hides the progress card, then hands the activity and
 * the Volley error to g0.s; kind is stored only.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.reflect.g0;

/** Volley errors of the desk's HIS requests (login, audio retrieval): hide the progress, report. */
public final class DeskErrorListener implements Response.ErrorListener {
    public final DeskActivity activity;
    public final int kind;

    public DeskErrorListener(final DeskActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // Hidden first, so the progress card is already gone whatever the next call does.
        this.activity.progressCard.setVisibility(View.GONE);
        g0.s(this.activity, error);
    }
}
