/*
 * Volley error callback that prints the stack trace and nothing more; the stored token and the
 * screen are left untouched.
 */
package com.lanrano.aiimsgeneric;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Failure of the doctor's device-token request: logged; the token is sent again on the next start. */
public final class DoctorErrorListener implements Response.ErrorListener {
    public final DoctorDrawerHomeActivity activity;
    public final int kind;

    public DoctorErrorListener(DoctorDrawerHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
