/*
 * Form-encoded POST whose parameters are assembled only when Volley asks for the body. The message
 * and doctor name are fixed at construction, while the patient fields come from the desk activity
 * at send time.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The call notification to the patient's app (POST, form): the message and doctor name, with the
 * request, CR number and patient's device token of the desk's request.
 */
public final class CallNotificationRequest extends StringRequest {
    public final DeskActivity activity;
    public final String message;
    public final String doctorName;

    public CallNotificationRequest(final DeskActivity activity, final Response.Listener<String> listener, final Response.ErrorListener errorListener,
                                   final String url, final String message, final String doctorName) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.message = message;
        this.doctorName = doctorName;
    }

    @Override
    protected Map<String, String> getParams() {
        // getParams runs when Volley builds the body, so patientDetails is read then, not at
        // construction; it must be set by that time, and a change made before sending is picked
        // up.
        final Map<String, String> params = new HashMap<>();
        params.put("message", this.message);
        params.put("doctorName", this.doctorName);
        params.put("requestID", this.activity.patientDetails.getRequestId());
        params.put("crNo", this.activity.patientDetails.getCrNo());
        params.put("patientToken", this.activity.patientDetails.getPatientToken());
        return params;
    }
}
