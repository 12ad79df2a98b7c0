package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener shared by several call sites; kind selects the owner. Kind 1: the doctors'
 * notification of a new teleconsultation booking, which only logs a failure (the booking stands).
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final Object owner;
    public final int kind;

    public RequestErrorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                error.printStackTrace();
                return;
            default:
                if (owner instanceof Context) {
                    kotlin.reflect.g0.s((Context) owner, error);
                }
        }
    }
}
