package com.lanrano.aiimsgeneric.prescriptionscanner.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for the scan screen. The mode picks which parameters are sent.
 */
public final class PrescriptionUploadRequest extends StringRequest {
    public final int mode;
    public final PrescriptionScanFragment fragment;

    public PrescriptionUploadRequest(PrescriptionScanFragment fragment, String url, Response.Listener listener, Response.ErrorListener errorListener, int mode) {
        super(1, url, listener, errorListener);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Map getParams() {
        // Mode 0 sends the visit keys. Any other mode sends the image with the department value.
        switch (mode) {
            case 0:
                HashMap params = new HashMap();
                params.put("hosp_code", "27916");
                params.put("CrNo", fragment.crNo);
                params.put("episode_code", fragment.episodeCode);
                params.put("visit_no", fragment.visitNo);
                return params;
            default:
                HashMap params1 = new HashMap();
                // The fragment's deptValue is left as it is, so a rebuilt body (a retry) sends the
                // same value.
                String deptValue = fragment.deptValue + "^" + fragment.session.getUserDetails();
                params1.put("ImageData", fragment.imageData);
                // The value sent is the department value extended with the user details.
                params1.put("DeptValue", deptValue);
                return params1;
        }
    }
}
