/*
 * POST request to the payment services whose parameters, headers and body depend on the type given
 * at construction. Type 0 sends form-encoded fields for the patient's selected unit and visit,
 * taken from the activity, plus the two extra strings. Type 1 sends a JSON order body with the
 * amount multiplied by 100, INR, a fixed receipt text and a note carrying the visit reason, along
 * with Authorization and Content-Type headers. Other types send no parameters and no extra
 * headers.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanrano.aiimsgeneric.util.AppConstants;

public final class PaymentOrderRequest extends StringRequest {
    public final String visitReason;
    public final String amount;
    public final eVisitDeptUnitList activity;
    /**
     * Selects the request shape; amount and visitReason are used differently per type (form values
     * for 0, JSON amount and note for 1).
     */
    public final int type;

    public PaymentOrderRequest(eVisitDeptUnitList activity, String url, Response.Listener listener, Response.ErrorListener errorListener, String input, String input2, int input3) {
        super(Method.POST, url, listener, errorListener);
        this.type = input3;
        this.activity = activity;
        this.amount = input;
        this.visitReason = input2;
    }

    @Override
    public final Map getParams() {

        // Only type 0 builds a map; for any other type this returns null, and for type 1 the body
        // comes from getBody instead.
        Map params = null;

        switch (this.type) {

            case 0 -> {
                params = new HashMap();
                Integer hospCode = AppConstants.HOSP_CODE;

                params.put("hospCode", "27916");

                eVisitDeptUnitList activity = this.activity;
                params.put("patCRNo", activity.patientSession.getCrNo());
                params.put("dept_code", activity.selectedUnit.deptCode);
                params.put("unit_code", activity.selectedUnit.unitCode);
                params.put("tariff_id", activity.selectedUnit.tariffId);
                params.put("amount_collected", activity.selectedUnit.amountCollected);
                params.put("visit_reason", activity.visitReason);
                params.put("is_paid", activity.isPaid);
                params.put("unique_evisit_no", activity.uniqueEvisitNo);
                // For type 0 the amount field is sent as payment_ref_no and visitReason as
                // appt_no.
                params.put("payment_ref_no", this.amount);
                params.put("appt_no", this.visitReason);
            }

        }

        return params;
    }

    @Override
    public final Map getHeaders() {

        Map headers = null;

        switch (this.type) {

            case 1 -> {
                Integer hospCode = AppConstants.HOSP_CODE;
                HashMap headers2 = new HashMap();
                headers2.put("Authorization", "Basic " + Base64.encodeToString(":".getBytes(), Base64.NO_WRAP));
                headers2.put("Content-Type", "application/json");
                headers = headers2;
            }

            default -> {
                return Collections.emptyMap();
            }

        }

        return headers;
    }

    @Override
    public final byte[] getBody() throws com.android.volley.AuthFailureError {

        switch (this.type) {

            case 1 -> {
                JSONObject jSONObject = new JSONObject();
                try {
                    // The amount is multiplied by 100 and truncated to int, e.g. "150.50" becomes
                    // 15050; a non-numeric amount throws NumberFormatException, which the
                    // JSONException handler below does not catch.
                    jSONObject.put("amount", ((int) (Double.parseDouble(this.amount) * 100.0)));
                    jSONObject.put("currency", "INR");
                    jSONObject.put("receipt", "Online eVisit");

                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("notes_key_1", "Online eVisit: " + this.visitReason);
                    jSONObject.put("notes", jSONObject2);
                    String body = jSONObject.toString();
                } catch (JSONException jSONException1) {
                    // On a JSON error the progress card is hidden (8 is View.GONE), and the JSON
                    // built so far is still sent.
                    this.activity.progressCardView.setVisibility(8);
                    jSONException1.fillInStackTrace();
                }
                return jSONObject.toString().getBytes();
            }

            default -> {
                // Volley form-encodes getParams here; for types other than 0 the params are null,
                // so no body is sent.
                return super.getBody();
            }

        }
    }

    @Override
    public final String getBodyContentType() {

        switch (this.type) {

            case 1 -> {

                return "application/json";

            }

            default -> {

                return "application/x-www-form-urlencoded; charset=UTF-8";

            }

        }
    }
}
