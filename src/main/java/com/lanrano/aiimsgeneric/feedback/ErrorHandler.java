/*
 * Restores the department-visit screen after a failed request, in order: hide the progress card,
 * make the window accept touches, then pass the visit and the error to g0.s; kind is stored but
 * not read.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.view.View;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;

import kotlin.reflect.g0;

/**
 * Volley error listener of the nurse's department-visit update (kind 8): hides the progress card,
 * lets touches through again (the request blocked them) and reports the error.
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final newDepartmentVisit visit;
    public final int kind;

    public ErrorHandler(final newDepartmentVisit visit, final int kind) {
        this.visit = visit;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.visit.progressCard.setVisibility(View.GONE);
        // Without clearing this flag the window would keep ignoring every touch after the failure.
        this.visit.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        g0.s(this.visit, error);
    }
}
