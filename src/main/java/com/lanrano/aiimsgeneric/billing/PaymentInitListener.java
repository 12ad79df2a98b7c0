/*
 * Handles the gateway initiation reply for two screens, chosen by type. With 0 it treats the
 * activity as TariffBilling and starts its payment; with any other value it treats it as
 * EstampingActivity and launches the gateway web page through its launcher. Both branches need
 * "status" "1", then walk slot_list and act once per entry on its BANK_RESPONSE_STATUS, showing a
 * retry alert when the reply or an entry says otherwise. Only the tariff branch re-enables the pay
 * button when parsing fails.
 */
package com.lanrano.aiimsgeneric.billing;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;
import com.lanrano.aiimsgeneric.estamping.EstampingDialogListener;
import com.lanrano.aiimsgeneric.util.AppConstants;

import android.content.Intent;
import com.lanrano.aiimsgeneric.ccavGateway.activity.WebViewActivity;
import org.json.JSONArray;
import org.json.JSONObject;

// Handles the payment gateway initiation response for tariff billing (type 0) and e-stamping.
public final class PaymentInitListener implements Response.Listener {
    /**
     * 0 selects the tariff billing branch and every other value selects e-stamping. The activity
     * passed in must be of the matching class, or the cast in onResponse throws.
     */
    public final int type;
    public final AppCompatActivity activity;
    public final String hospitalCode;
    public final String episodeCode;
    public final String visitNo;
    public final String patientId;
    public final String mobileNumber;
    public final String hiddenValue;


    /**
     * In the e-stamping branch, patientId is sent as the order id and visitNo as the amount, so
     * callers for that branch pass those values in these slots.
     */
    public PaymentInitListener(AppCompatActivity activity, String hospitalCode, String str2, String episodeCode, String visitNo, String patientId, String mobileNumber, String str7, String hiddenValue, int i){
        this.type = i;
        this.activity = activity;
        this.hospitalCode = hospitalCode;
        this.episodeCode = episodeCode;
        this.visitNo = visitNo;
        this.patientId = patientId;
        this.mobileNumber = mobileNumber;
        this.hiddenValue = hiddenValue;
    }

    @Override
    public final void onResponse(Object obj){
        switch (type){
            case 0:
                PaymentInitListener listener = this;
                // The cast needs a TariffBilling activity. It sits before the try, so with type 0
                // any other activity throws ClassCastException out of this callback.
                TariffBilling activity2 = (TariffBilling) listener.activity;
                String hospitalCode = listener.hospitalCode;
                String episodeCode = listener.episodeCode;
                String visitNo = listener.visitNo;
                String patientId = listener.patientId;
                String mobileNumber = listener.mobileNumber;
                String hiddenValue = listener.hiddenValue;
                String response1 = (String) obj;
                int i2 = TariffBilling.REQUEST_CODE;
                try {
                    activity2.progressView.setVisibility(View.GONE);
                    JSONObject jsonObject7 = new JSONObject(response1);
                    // Status is read from lower-case "status", while the bill and tariff list
                    // replies use "Status".
                    if (jsonObject7.getString("status").equalsIgnoreCase("1")) {
                        JSONArray slotList = jsonObject7.getJSONArray("slot_list");

                        // Every entry is acted on, so two "Initiated" entries run startPayment
                        // twice. An empty slot_list does nothing beyond hiding the progress view.
                        for (int i3 = 0; i3 < slotList.length(); i3++) {

                            String status = slotList.getJSONObject(i3).getString("BANK_RESPONSE_STATUS");

                            if (status.equalsIgnoreCase("Initiated")) {
                                Integer constantValue = AppConstants.value;
                                // The tariff id comes from the activity and the other values from
                                // this listener's fields, passed in the order startPayment takes
                                // them.
                                activity2.startPayment(hospitalCode, activity2.tariffId, episodeCode, visitNo, patientId, hiddenValue, mobileNumber);
                            } else {
                                activity2.progressView.setVisibility(View.GONE);
                                AlertDialog.Builder alert1 = new AlertDialog.Builder(activity2);
                                alert1.setMessage("Payment Gateway initiation FAILED. Please try again.");
                                alert1.setCancelable(true);
                                // A failed entry uses dialog mode 0, while the failed reply below
                                // uses mode 1, so BillingDialogListener can tell the two cases
                                // apart.
                                alert1.setPositiveButton("OK", new BillingDialogListener(activity2, 0));
                                alert1.create().show();
                            }
                        }
                    } else {
                        activity2.progressView.setVisibility(View.GONE);
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity2);
                        alert.setMessage("Payment Gateway Initiation FAILED. Please try again.");
                        alert.setCancelable(true);
                        alert.setPositiveButton("OK", new BillingDialogListener(activity2, 1));
                        alert.create().show();
                    }
                } catch (Exception e3) {
                    // On a parse error, the pay button is enabled again and its tint reset so the
                    // user can retry.
                    activity2.progressView.setVisibility(View.GONE);
                    activity2.payButton.setEnabled(true);
                    activity2.payButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303F9F")));
                    e3.fillInStackTrace();
                }
                break;
            default:
                PaymentInitListener listener2 = this;
                EstampingActivity estampingActivity = (EstampingActivity) listener2.activity;
                String response2 = (String) obj;
                // The progress view is hidden before parsing, so it is gone on every e-stamping
                // path. That includes a parse error, which is only printed.
                estampingActivity.progressView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject7 = new JSONObject(response2);

                    if (jsonObject7.getString("status").equalsIgnoreCase("1")) {
                        JSONArray slotList = jsonObject7.getJSONArray("slot_list");
                        for (int i3 = 0; i3 < slotList.length(); i3++) {

                            String status = slotList.getJSONObject(i3).getString("BANK_RESPONSE_STATUS");

                            if (status.equalsIgnoreCase("Initiated")) {
                                Integer constantValue = AppConstants.value;
                                // The payment page (order = the transaction number, amount); its result re-submits the e-stamp as paid.
                                Intent intent = new Intent(estampingActivity, WebViewActivity.class);
                                // patientId goes out as order_id and visitNo as amount, and
                                // merchant_param4 tags the payment as e-stamping.
                                intent.putExtra("order_id", listener2.patientId);
                                intent.putExtra("access_code", "");
                                intent.putExtra("rsa_key_url", AppConstants.GATEWAY_RSA_KEY_URL);
                                intent.putExtra("merchant_param4", "eStamping");
                                intent.putExtra("amount", listener2.visitNo);
                                estampingActivity.paymentLauncher.launch(intent);
                            } else {
                                AlertDialog.Builder alert1 = new AlertDialog.Builder(estampingActivity);
                                alert1.setMessage("Payment Gateway initiation FAILED. Please try again.");
                                alert1.setCancelable(true);
                                // Mirrors the tariff branch: mode 0 for a failed entry and mode 1
                                // for a failed reply.
                                alert1.setPositiveButton("OK", new EstampingDialogListener(estampingActivity, 0));
                                alert1.create().show();
                            }
                        }

                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(estampingActivity);
                        alert.setMessage("Payment Gateway Initiation FAILED. Please try again.");
                        alert.setCancelable(true);
                        alert.setPositiveButton("OK", new EstampingDialogListener(estampingActivity, 1));
                        alert.create().show();

                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            break;
        }
    }

}
