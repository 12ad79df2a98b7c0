/*
 * Volley POST request whose form fields are read from the eVisitRequestList screen at the moment
 * Volley asks for them. Type 0 sends the patient's crNo with a fixed hospital code and an empty
 * visit_date. Any other type sends the visit details that VisitRequestItemClickListener copied
 * onto the screen. Because getParams reads those fields late, they must be set before the request
 * is queued and left unchanged until it is sent.
 */
package com.lanrano.aiimsgeneric.eVisit;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class VisitRequest2 extends StringRequest {
    public final int requestType;
    public final eVisitRequestList screen;

    public VisitRequest2(eVisitRequestList visitRequestList,
            String url, Response.Listener responseListener, Response.ErrorListener errorListener, int requestType) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.requestType = requestType;
        this.screen = visitRequestList;
    }

    @Override
    public final Map getParams() {
        eVisitRequestList screen = this.screen;
        switch (this.requestType) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("patCRNo", screen.geofenceHelper.getCrNo());
                hashMap.put("hospCode", "27916");
                // visit_date is sent as an empty value rather than left out.
                hashMap.put("visit_date", "");
                return hashMap;
            default:
                // Every value here is the screen field as last set, so it describes the request
                // row most recently tapped.
                HashMap hashMap1 = new HashMap();
                hashMap1.put("hospCode", "27916");
                hashMap1.put("patCRNo", screen.geofenceHelper.getCrNo());
                hashMap1.put("dept_code", screen.deptCode);
                hashMap1.put("unit_code", screen.unitCode);
                hashMap1.put("tariff_id", screen.tariffId);
                hashMap1.put("amount_collected", screen.amountCollected);
                hashMap1.put("visit_reason", screen.visitReason);
                hashMap1.put("is_paid", screen.isPaid);
                hashMap1.put("unique_evisit_no", screen.uniqueVisitNo);
                hashMap1.put("payment_ref_no", screen.paymentRefNo);
                return hashMap1;
        }
    }
}
