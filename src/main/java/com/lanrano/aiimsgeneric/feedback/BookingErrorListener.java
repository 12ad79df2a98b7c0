package com.lanrano.aiimsgeneric.feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.aiims_rx_creation.activity.DashboardActivity;

/** Volley error listeners by kind. Kind 9: the doctor dashboard's drug list failed: offer a retry. */
public final class BookingErrorListener implements Response.ErrorListener {
    public final Object target;
    public final int kind;

    public BookingErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 9:
                ((DashboardActivity) target).showFetchError("fetchDrugNames");
                break;
            default:
                break;
        }
    }
}
