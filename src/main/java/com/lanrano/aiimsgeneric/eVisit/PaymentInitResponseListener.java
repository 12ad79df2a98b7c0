/*
 * Handles the server reply to a payment-initiation call for a visit. It hides the progress card,
 * checks the status field and walks slot_list. Each entry whose BANK_RESPONSE_STATUS is Initiated
 * goes on to the activity's proceedToPayment with the visit values captured at construction. Other
 * entries, or a status other than 1, show a failure dialog whose OK button returns to login.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.AlertDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;


public final class PaymentInitResponseListener implements Response.Listener {

    public final String visitReason;
    public final String crNo;
    public final String hospCode;
    public final String amount;
    public final String visitId;
    public final eVisitDeptUnitList activity;

    public PaymentInitResponseListener(eVisitDeptUnitList activity, String visitId, String crNo, String hospCode, String visitReason, String amount, String armsUniqueNo, String mobileNo, String deptCode, String payRefNo) {
        this.activity = activity;
        this.visitId = visitId;
        this.crNo = crNo;
        this.hospCode = hospCode;
        this.visitReason = visitReason;
        this.amount = amount;
    }

    @Override
    public final void onResponse(Object response) {
        String visitId = this.visitId;
        String crNo = this.crNo;
        String hospCode = this.hospCode;
        String visitReason = this.visitReason;
        String amount = this.amount;
        String response2 = (String) response;
        // 8 is View.GONE; the card is hidden before parsing, so it is removed even when the reply
        // cannot be parsed.
        this.activity.progressCardView.setVisibility(8);

        try {
            JSONObject jSONObject = new JSONObject(response2);
            String string = jSONObject.getString("status");

            if (string.equalsIgnoreCase("1")) {
                JSONArray jSONArray = jSONObject.getJSONArray("slot_list");

                // The loop acts once per entry, so two Initiated entries call proceedToPayment
                // twice, and an empty slot_list shows nothing.
                for(int i = 0; i < jSONArray.length(); ++i) {
                    if (jSONArray.getJSONObject(i).getString("BANK_RESPONSE_STATUS").equalsIgnoreCase("Initiated")) {
                        activity.proceedToPayment(visitId, crNo, hospCode, activity.paymentDetails, visitReason, amount);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setMessage("Payment Gateway initiation FAILED. Please try again.");
                        builder.setCancelable(true).setPositiveButton("OK", new eVisitDialogClickListener(this.activity, 5));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("Payment Gateway Initiation FAILED. Please try again.");
                builder.setCancelable(true).setPositiveButton("OK", new eVisitDialogClickListener(this.activity, 6));
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            // Any parse failure or missing key (status, slot_list, BANK_RESPONSE_STATUS) lands
            // here and only fills the stack trace, so the user sees no message.
            e.fillInStackTrace();
        }

    }
}
