package com.lanrano.aiimsgeneric.feedback;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener shared by several call sites; kind selects the owner.
 * Kind 6: the district list of the screening form (owner ScreeningActivity). Kind 7: the
 * teleconsultation booking (owner TeleAppointmentSlotSelectionActivity). Both tell the user.
 */
public final class BookingErrorListener implements Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public BookingErrorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 6:
            case 7:
            default:
                kotlin.reflect.g0.s((Context) owner, error);
        }
    }
}
