/*
 * Handles a Volley string response in one of two ways chosen by mode. Mode 0 treats the host as
 * TariffDetails and reads a gateway-initiation reply. It shows a failure dialog when status is not
 * "1", or for each slot_list entry whose BANK_RESPONSE_STATUS is not Initiated. Any other mode
 * treats the host as GatewayWebViewActivity and reads a transaction-status reply. Status "1"
 * forwards the stored payment fields and the activity's name and email to PaymentStatus; any other
 * status shows a failure dialog.
 */
package com.lanrano.aiimsgeneric.billing;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.lanrano.aiimsgeneric.sbigateway.GatewayDialogListener;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentGatewayResponseHandler
        implements
        Response.Listener<String>
{
    /**
     * Cast to TariffDetails or to GatewayWebViewActivity according to mode, outside the try
     * blocks, so a mismatched host makes onResponse throw ClassCastException.
     */
    public final AppCompatActivity host;
    public final int mode;
    /**
     * Payment values captured at construction and read only in the non-zero mode, where they are
     * copied into PaymentStatus extras.
     */
    public final String transStatus, crNo, amount, payMode, bankTxnId, txnId, txnDate;

    public PaymentGatewayResponseHandler(final AppCompatActivity host, final String transStatus, final String crNo, final String amount, final String payMode, final String bankTxnId,
                                  final String txnId, final String txnDate, final int mode)
    {
        this.mode = mode;
        this.host = host;
        this.transStatus = transStatus;
        this.crNo = crNo;
        this.amount = amount;
        this.payMode = payMode;
        this.bankTxnId = bankTxnId;
        this.txnId = txnId;
        this.txnDate = txnDate;
    }

    @Override
    public final void onResponse(final String response)
    {
        switch(this.mode)
        {
            case 0://  TariffDetails gateway init
            {
                final TariffDetails tariffDetails = (TariffDetails) this.host;
                try
                {
                    final JSONObject jsonObject = new JSONObject(response);
                    // This reply is read with the key "status", while the status reply below uses
                    // "Status". JSONObject keys are case-sensitive, so a reply with different
                    // casing makes getString throw, and the catch only logs it.
                    final String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("1"))
                    {
                        final JSONArray slotList = jsonObject.getJSONArray("slot_list");
                        // Each entry that is not Initiated opens its own dialog, so three failed
                        // entries stack three alerts; an empty slot_list shows nothing.
                        for(int i = 0; i < slotList.length(); i++)
                        {
                            final JSONObject object = slotList.getJSONObject(i);
                            final String value = object.getString("BANK_RESPONSE_STATUS");
                            if(value.equalsIgnoreCase("Initiated"))
                            {
                                // initiated: nothing to show
                            }
                            else
                            {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(tariffDetails);
                                builder.setMessage("Payment Gateway initiation FAILED. Please try again.");
                                builder.setCancelable(true);
                                // Both OK buttons in this mode lead to
                                // TariffDetailsDialogListener, whose branches all return the user
                                // to TestBilling.
                                builder.setPositiveButton("OK", new TariffDetailsDialogListener(tariffDetails, 0));
                                builder.create()
                                        .show();
                            }
                        }
                    }
                    else
                    {
                        final AlertDialog.Builder builder2 = new AlertDialog.Builder(tariffDetails);
                        builder2.setMessage("Payment Gateway Initiation FAILED. Please try again.");
                        builder2.setCancelable(true);
                        builder2.setPositiveButton("OK", new TariffDetailsDialogListener(tariffDetails, 1));
                        builder2.create()
                                .show();
                    }
                }
                catch(final Exception e)
                {
                    // Parse errors in this mode are only logged; the user sees no dialog.
                    e.printStackTrace();
                }
            }
            break;
            default://  GatewayWebViewActivity
            {
                final GatewayWebViewActivity gwvactivity = (GatewayWebViewActivity) this.host;
                // The values sent on to PaymentStatus are those given to the constructor; only
                // Status is read from the response.
                final String transStatus = this.transStatus;
                final String crno = this.crNo;
                final String amt = this.amount;
                final String paymode = this.payMode;
                final String bankid = this.bankTxnId;
                final String txnid = this.txnId;
                final String txndate = this.txnDate;
                try
                {
                    final JSONObject statusresponseobj = new JSONObject(response);
                    final String status = statusresponseobj.getString("Status");
                    if(status.equalsIgnoreCase("1"))
                    {
                        // The GatewayWebViewActivity is not finished here, so it stays on the back
                        // stack beneath PaymentStatus.
                        final Intent intent = new Intent(gwvactivity.getApplicationContext(), PaymentStatus.class);
                        intent.putExtra("transStatus", transStatus);
                        intent.putExtra("crno", crno);
                        intent.putExtra("amt", amt);
                        intent.putExtra("fname", gwvactivity.firstName);
                        intent.putExtra("lname", gwvactivity.lastName);
                        intent.putExtra("emailId", gwvactivity.emailId);
                        intent.putExtra("paymode", paymode);
                        intent.putExtra("banktxnid", bankid);
                        intent.putExtra("txnid", txnid);
                        intent.putExtra("txndate", txndate);
                        gwvactivity.startActivity(intent);
                    }
                    else
                    {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(gwvactivity);
                        builder.setMessage("Transaction FAILED. Please try again later.");
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new GatewayDialogListener(gwvactivity, 0));
                        builder.create()
                                .show();
                    }
                }
                catch(final Exception e)
                {
                    // Unlike mode 0, a parse failure here is shown to the user as an aborted
                    // transaction, with GatewayDialogListener mode 1 instead of 0.
                    e.fillInStackTrace();
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(gwvactivity);
                    builder2.setMessage("Transaction ABORTED. Please try again later.");
                    builder2.setCancelable(true);
                    builder2.setPositiveButton("OK", new GatewayDialogListener(gwvactivity, 1));
                    builder2.create()
                            .show();
                }
                break;
            }
        }
    }
}
