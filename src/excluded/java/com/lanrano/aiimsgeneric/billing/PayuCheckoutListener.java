/*
 * Handles PayU Checkout Pro callbacks. The success and failure callbacks each cast the SDK's
 * response to a HashMap and parse its "payuResponse" string as JSON. They then accept one of two
 * shapes: a flat postback object holding "id" and "status", or a wrapper whose "result" object
 * holds "mihpayid". With any other shape the callback returns early. The fields each shape needs
 * are read only to check that they are present. Cancellation and WebView setup do nothing, and
 * generateHash works only on the "hashName" and "hashString" entries of the map the SDK supplies.
 */
package com.lanrano.aiimsgeneric.billing;

import android.text.TextUtils;
import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import app.shared.util.collections.MapBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class PayuCheckoutListener implements PayUCheckoutProListener {

    /**
     * The response must be a HashMap whose "payuResponse" entry is a JSON string; the cast is
     * unchecked, so any other type fails with ClassCastException before parsing starts.
     */
    @Override
    public void onPaymentSuccess(Object response) {
        //Cast response object to HashMap
        HashMap<String, Object> resultSuccess = (HashMap<String, Object>) response;
        try {
            // Text that is not valid JSON raises JSONException here, which the catch below
            // receives.
            JSONObject jsonObject = new JSONObject((String) resultSuccess.get("payuResponse"));
            //If PayU's Postback URL is there.
            if(jsonObject.has("id") && jsonObject.has("status")){
                // Required fields are read so that a missing one raises a JSONException.
                jsonObject.getString("txnid");
                jsonObject.getString("amount");
                // bank_ref_no is the one field read with optString, so its absence raises nothing;
                // optString gives "" instead.
                jsonObject.optString("bank_ref_no");
                jsonObject.getString("status");
                // getLong also needs id to be numeric or a numeric string; a value such as "abc"
                // raises JSONException.
                jsonObject.getLong("id");
                jsonObject.getString("addedon");
                jsonObject.getString("mode");
            }else if(jsonObject.has("result") && jsonObject.getJSONObject("result").has("mihpayid")){
                // This shape is checked only when the top-level "id"/"status" pair is missing; it
                // reads the same fields from "result", with mihpayid in place of id.
                JSONObject jsonheader = jsonObject.getJSONObject("result");
                jsonheader.getString("txnid");
                jsonheader.getString("amount");
                jsonheader.optString("bank_ref_no");
                jsonheader.getString("status");
                jsonheader.getLong("mihpayid");
                jsonheader.getString("addedon");
                jsonheader.getString("mode");
            }else {
                // Neither shape matched, so the callback returns after reading nothing.
                return;
            }
        } catch (JSONException e) {
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Uses the same two shapes as onPaymentSuccess, but a failure reply must also carry firstname,
     * email and phone; if any of them is missing, JSONException is raised.
     */
    @Override
    public void onPaymentFailure(Object response) {
        //Cast response object to HashMap
        HashMap<String, Object> resultSuccess = (HashMap<String, Object>) response;
        try {
            JSONObject jsonObject = new JSONObject((String) resultSuccess.get("payuResponse"));
            //If PayU's Postback URL is there.
            if(jsonObject.has("id") && jsonObject.has("status")){
                // Required fields are read so that a missing one raises a JSONException.
                jsonObject.getString("txnid");
                jsonObject.getString("amount");
                jsonObject.getString("firstname");
                jsonObject.getString("email");
                jsonObject.getString("phone");
                jsonObject.optString("bank_ref_no");
                jsonObject.getString("status");
                jsonObject.getLong("id");
                jsonObject.getString("addedon");
                jsonObject.getString("mode");
            }else if(jsonObject.has("result") && jsonObject.getJSONObject("result").has("mihpayid")){
                JSONObject jsonheader = jsonObject.getJSONObject("result");
                jsonheader.getString("txnid");
                jsonheader.getString("amount");
                jsonheader.getString("firstname");
                jsonheader.getString("email");
                jsonheader.getString("phone");
                jsonheader.optString("bank_ref_no");
                jsonheader.getString("status");
                jsonheader.getLong("mihpayid");
                jsonheader.getString("addedon");
                jsonheader.getString("mode");
            }else {
                return;
            }
        } catch (JSONException e) {
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }


    /**
     * Empty: isTxnInitiated is ignored, so a cancel leads to no action whether or not the
     * transaction had started.
     */
    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        errorResponse.getErrorMessage();
    }

    @Override
    public final void setWebViewProperties(WebView webView, Object o) {
        // No custom WebView properties are set.
    }

    /**
     * Reads "hashName" and "hashString" from valueMap and passes hashString with the null salt to
     * MapBuilder.appendPairToString; a missing key makes HashMap.get return null.
     */
    @Override
    public final void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
        String salt = null; // no salt is held on the client
        String hashName = valueMap.get("hashName");
        String hashData = MapBuilder.appendPairToString(new StringBuilder(), valueMap.get("hashString"), salt);
        // TextUtils.isEmpty treats null and "" alike, so the block runs only when both values are
        // non-null and non-empty.
        if(!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)){
            throw new NullPointerException();
        }
    }
}
