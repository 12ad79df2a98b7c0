/*
 * Volley POST request whose form fields are read from the detail fragment only when Volley asks
 * for them. Mode 0 sends a fixed hospital code with the fragment's crNo, episodeCode and visitNo.
 * Any other mode sends the fragment's imageData and its deptValue.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PrescriptionRequest extends StringRequest {
    public final PrescriptionDetailFragment fragment;
    public final int mode;

    public PrescriptionRequest(final PrescriptionDetailFragment fragment,
                               final String uploadUrl, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final int mode) {
        super(Method.POST, uploadUrl, listener, errorListener);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getParams() {
        final int mode = this.mode;
        final PrescriptionDetailFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                final Map<String, String> params = new HashMap<>();
                params.put("hosp_code", "27916");
                params.put("CrNo", fragment.crNo);
                params.put("episode_code", fragment.episodeCode);
                params.put("visit_no", fragment.visitNo);
                params.toString();
                return params;
            default:
                final Map<String, String> params1 = new HashMap<>();
                // Appending "^0" adds one more caret-separated part to the department value that
                // is sent.
                final String deptValue = fragment.deptValue + "^0";
                params1.put("ImageData", fragment.imageData);
                params1.put("DeptValue", deptValue);
                params1.toString();

                return params1;
        }
    }
}
