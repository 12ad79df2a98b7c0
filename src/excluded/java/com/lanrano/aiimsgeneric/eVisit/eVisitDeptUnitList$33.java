/*
 * Receives PayU Checkout Pro callbacks: hash generation requests, errors, cancellation, and
 * payment success or failure. Success and failure share the same logic. Each takes the
 * payuResponse string from the callback map, parses it as JSON and reads the transaction fields
 * from one of two layouts. The first layout has id and status at the top level. The second nests
 * the fields under result and uses mihpayid as the numeric id. A response that matches neither
 * layout returns without further steps, and the class keeps no state between callbacks.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.text.TextUtils;
import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import lib.shared.text.util.StringConcat;

class eVisitDeptUnitList$33 implements PayUCheckoutProListener {
    @Override
    public final void generateHash(HashMap hashMap, PayUHashGenerationListener hashGenerationListener) {
        String hashName = (String) hashMap.get("hashName");
        // TextUtils.isEmpty treats null and an empty string alike, so a missing map key and an
        // empty value take the same path through the check below.
        String hashData = StringConcat.concat(new StringBuilder(), (String) hashMap.get("hashString"), null);
        if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
            throw null;
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        String str = errorResponse.getErrorMessage();
    }

    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
    }

    @Override
    public void onPaymentFailure(Object response) {
        // The callback object must be a HashMap holding the payload as a String under
        // payuResponse; any other type fails the cast with ClassCastException.
        String payuResponse = (String) ((HashMap) response).get("payuResponse");
        try {
            JSONObject jsonObject = new JSONObject(payuResponse);
            // The top-level layout is used only when both id and status are present; getString
            // throws JSONException when txnid, addedon or mode is absent, while optString
            // tolerates a missing bank_ref_no.
            if (jsonObject.has("id") && jsonObject.has("status")) {
                jsonObject.getString("txnid");
                jsonObject.optString("bank_ref_no");
                jsonObject.getString("status");
                String.valueOf(jsonObject.getLong("id"));
                jsonObject.getString("addedon");
                jsonObject.getString("mode");
            } else {
                // Fallback layout: result must exist and contain mihpayid, e.g. {"result":{}}
                // returns here while {"result":{"mihpayid":123,...}} is read below; a result that
                // is not an object throws JSONException.
                if (!jsonObject.has("result") || !jsonObject.getJSONObject("result").has("mihpayid")) {
                    return;
                }
                JSONObject result = jsonObject.getJSONObject("result");
                result.getString("txnid");
                result.optString("bank_ref_no");
                result.getString("status");
                String.valueOf(result.getLong("mihpayid"));
                result.getString("addedon");
                result.getString("mode");
            }
        } catch (JSONException jsonException) {
            throw null;
        }
        throw null;
    }

    @Override
    public void onPaymentSuccess(Object response) {
        // Same two-layout parsing as onPaymentFailure, applied to the success payload.
        String payuResponse = (String) ((HashMap) response).get("payuResponse");
        try {
            JSONObject jsonObject = new JSONObject(payuResponse);
            if (jsonObject.has("id") && jsonObject.has("status")) {
                jsonObject.getString("txnid");
                jsonObject.optString("bank_ref_no");
                jsonObject.getString("status");
                String.valueOf(jsonObject.getLong("id"));
                jsonObject.getString("addedon");
                jsonObject.getString("mode");
            } else {
                if (!jsonObject.has("result") || !jsonObject.getJSONObject("result").has("mihpayid")) {
                    return;
                }
                JSONObject result = jsonObject.getJSONObject("result");
                result.getString("txnid");
                result.optString("bank_ref_no");
                result.getString("status");
                String.valueOf(result.getLong("mihpayid"));
                result.getString("addedon");
                result.getString("mode");
            }
        } catch (JSONException jsonException) {
            throw null;
        }
        throw null;
    }

    @Override
    public final void setWebViewProperties(WebView webView, Object object) {
    }
}
