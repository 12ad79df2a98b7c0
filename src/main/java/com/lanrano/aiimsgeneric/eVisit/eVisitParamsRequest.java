/*
 * POST request whose form parameters are the patient's CR number from the activity and a fixed
 * hospital code. The type passed at construction selects a branch in getParams, but all branches,
 * including default, build the same two-entry map, so every type sends identical parameters.
 * Volley form-encodes the map as the request body.
 */
package com.lanrano.aiimsgeneric.eVisit;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import com.lanrano.aiimsgeneric.util.AppConstants;

public final class eVisitParamsRequest extends StringRequest {
    public final eVisitDeptUnitList activity;
    public final int type;

    /**
     * The activity's patient must be set before Volley calls getParams, since the CR number is
     * read at send time, not at construction.
     */
    public eVisitParamsRequest(eVisitDeptUnitList activity, String url, Response.Listener listener, Response.ErrorListener errorListener, int input) {
        super(Method.POST, url, listener, errorListener);
        this.type = input;
        this.activity = activity;
    }

    @Override
    public final Map getParams() {

        Map params = null;

        switch (this.type) {

            case 0 -> {
                params = new HashMap();

                eVisitDeptUnitList activity = this.activity;
                params.put("patCRNo",activity.patient.crNo);
                Integer hospCode = AppConstants.HOSP_CODE;
                params.put("hospCode","27916");
            }

            case 1 -> {
                params = new HashMap();

                eVisitDeptUnitList activity = this.activity;
                params.put("patCRNo",activity.patient.crNo);
                Integer hospCode = AppConstants.HOSP_CODE;
                params.put("hospCode","27916");
            }

            default -> {
                params = new HashMap();

                eVisitDeptUnitList activity = this.activity;
                params.put("patCRNo",activity.patient.crNo);
                Integer hospCode = AppConstants.HOSP_CODE;
                params.put("hospCode","27916");
            }

        }

        return params;
    }
}
