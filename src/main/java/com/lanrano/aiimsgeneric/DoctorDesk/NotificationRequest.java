/*
 * Volley form POST of a push message to one patient. The patient id, title and text come from the
 * constructor. The request id, CR number and patient token are read from the preview activity's
 * current request when the body is built.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A notification to the patient's app (POST, form, to PATIENT_NOTIFICATION_URL): the patient's
 * id, a title and a message; sent when an eConsultation's prescription is ready.
 */
public final class NotificationRequest extends StringRequest {
    public final PrescriptionPreviewActivity activity;
    public final String patientId;
    public final String title;
    public final String message;
    public final int kind;

    public NotificationRequest(final PrescriptionPreviewActivity activity, final Response.Listener listener, final Response.ErrorListener errorListener,
                               final String patientId, final String title, final String message, final int kind) {
        super(Method.POST, AppConstants.PATIENT_NOTIFICATION_URL, listener, errorListener);
        this.activity = activity;
        this.patientId = patientId;
        this.title = title;
        this.message = message;
        this.kind = kind;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("patientId", this.patientId);
        params.put("title", this.title);
        params.put("message", this.message);
        // requestItem is read only when Volley builds the body, so the activity must already have
        // set it in onCreate, or this line throws.
        params.put("requestID", this.activity.requestItem.getRequestId());
        params.put("crNo", this.activity.requestItem.getCrNo());
        params.put("patientToken", this.activity.requestItem.getPatientToken());
        return params;
    }
}
