/*
 * Volley POST request that sends the details of a visit payment as form fields. The constructor
 * stores the patient, department, unit, hospital, reason, tariff and payment values. Volley calls
 * getParams when it builds the body, and getParams turns those values into ten named parameters.
 * requestType chooses a branch in getParams, and in every branch the same ten keys carry the same
 * values.
 */
package com.lanrano.aiimsgeneric.eVisit;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PaymentRequest extends StringRequest {
    public final int requestType;

    public final Object payload;
    public final String patCrNo, deptCode, unitCode, hospCode, visitReason, isPaid,
               tariffId, amountCollected, uniqueIdentifier, paymentRefNo;

    public PaymentRequest(Object payload, String url, Response.Listener listener, Response.ErrorListener errorListener,
            String patCrNo, String deptCode, String unitCode, String hospCode, String visitReason,
            String isPaid, String tariffId, String amountCollected, String uniqueIdentifier, String paymentRefNo,
            int requestType) {
        // The method is fixed to POST, so the map returned by getParams is what Volley encodes
        // into the request body.
        super(Request.Method.POST, url, listener, errorListener);
        this.requestType = requestType;
        this.payload = payload;
        this.patCrNo = patCrNo;
        this.deptCode = deptCode;
        this.unitCode = unitCode;
        this.hospCode = hospCode;
        this.visitReason = visitReason;
        this.isPaid = isPaid;
        this.tariffId = tariffId;
        this.amountCollected = amountCollected;
        this.uniqueIdentifier = uniqueIdentifier;
        this.paymentRefNo = paymentRefNo;
    }

    @Override
    public final Map getParams() {
        String paymentRefNo = this.paymentRefNo;
        String uniqueIdentifier = this.uniqueIdentifier;
        String amountCollected = this.amountCollected;
        String tariffId = this.tariffId;
        String isPaid = this.isPaid;
        String visitReason = this.visitReason;
        String hospCode = this.hospCode;
        String unitCode = this.unitCode;
        String deptCode = this.deptCode;
        String patCrNo = this.patCrNo;
        // Every case sends the same keys. For example, isPaid "Y" and amountCollected "100" go out
        // as is_paid=Y and amount_collected=100 whatever requestType is.
        switch (this.requestType) {
            case 0:
                HashMap<String, String> ht = new HashMap<>();
                // The key spellings are mixed: camel case for patCRNo and hospCode, underscores
                // for the rest. They are sent exactly as written, so renaming one changes what the
                // server receives.
                ht.put("patCRNo", patCrNo);
                ht.put("dept_code", deptCode);
                ht.put("unit_code", unitCode);
                ht.put("hospCode", hospCode);
                ht.put("visit_reason", visitReason);

                ht.put("is_paid", isPaid);
                ht.put("tariff_id", tariffId);
                ht.put("amount_collected", amountCollected);
                ht.put("unique_identifier", uniqueIdentifier);
                ht.put("payment_ref_no", paymentRefNo);
                ht.toString();
                return ht;
            case 1:
                HashMap<String, String> ht1 = new HashMap<>();
                ht1.put("patCRNo", patCrNo);
                ht1.put("dept_code", deptCode);
                ht1.put("unit_code", unitCode);
                ht1.put("hospCode", hospCode);
                ht1.put("visit_reason", visitReason);
                ht1.put("is_paid", isPaid);
                ht1.put("tariff_id", tariffId);
                ht1.put("amount_collected", amountCollected);
                ht1.put("unique_identifier", uniqueIdentifier);
                ht1.put("payment_ref_no", paymentRefNo);
                return ht1;
            default:
                HashMap<String, String> ht2 = new HashMap<>();
                ht2.put("patCRNo", patCrNo);
                ht2.put("dept_code", deptCode);
                ht2.put("unit_code", unitCode);
                ht2.put("hospCode", hospCode);
                ht2.put("visit_reason", visitReason);
                ht2.put("is_paid", isPaid);
                ht2.put("tariff_id", tariffId);
                ht2.put("amount_collected", amountCollected);
                ht2.put("unique_identifier", uniqueIdentifier);
                ht2.put("payment_ref_no", paymentRefNo);
                return ht2;
        }
    }
}
