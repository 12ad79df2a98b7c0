/*
 * Turns the passbook web-service reply into list rows for PWPassbook. onResponse hides the
 * progress view, re-decodes the text and checks status. It then builds one PassbookTransaction per
 * element of pat_details, with each field falling back to "NA" when absent, and hands
 * PWPassbook.transactionList to a BillingListAdapter2 on passbookList. onErrorResponse handles
 * request failures.
 */
package com.lanrano.aiimsgeneric.patientWallet;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;

import kotlin.reflect.g0;

import org.json.JSONObject;

/**
 * PassbookResponseHandler is a Volley Callback Class that used to handle the response of WebServices for Patient Wallet Recharge Passbook. It implements Volley Response.Listener and Response.ErrorListener Interface
 */
public final class PassbookResponseHandler implements Response.Listener, Response.ErrorListener {

    // Patient Wallet Passbook Instance
    public final PWPassbook activity;

    /**
     * Constructor to Instantiate the PassbookResponseHandler Class
     * Instantiates the Patient Wallet Passbook Object
     *
     * @param act The Patient Wallet Passbook Object
     */
    public PassbookResponseHandler(final PWPassbook act) {
        activity = act;
    }
    /**
     * Is Called when the API returns success response
     *
     * @param o The response from server
     */
    @Override
    public final void onResponse(final Object o) {
        final String response = (String) o;
        String jsonResponseStat;
        String jsonResponse;
        PassbookTransaction transObj;
        final PWPassbook parentObj = activity;
        // Hidden first, so the spinner goes away even when status is not 1 or parsing fails.
        parentObj.progressView.setVisibility(View.GONE);

        // Parsing Response and creating transaction list
        try {
            new String(response.getBytes("ISO-8859-1"), "utf-8");
            // Volley's StringRequest decodes with ISO-8859-1 when the reply names no charset;
            // getting those bytes back and decoding them as UTF-8 restores multibyte characters
            // such as ₹.
            jsonResponse = new String(response.getBytes("ISO-8859-1"), "utf-8");
            JSONObject root = new JSONObject(jsonResponse);

            // A missing status or pat_details key throws and lands in the outer catch, which only
            // prints the trace.
            jsonResponseStat = root.getString("status");
            if(jsonResponseStat.equalsIgnoreCase("1"))
                parentObj.transactions = root.getJSONArray("pat_details");
            else {
                Toast.makeText(parentObj, "Error", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each field below has its own try, so a missing key leaves only that field as "NA"
            // and does not drop the row.
            for (int i = 0; i < parentObj.transactions.length(); i++) {

                root = parentObj.transactions.getJSONObject(i);
                String trans = "NA";

                try {
                    trans = root.getString("TRANSACTION_NO");
                }catch(final Exception e){}

                String transDate = "NA";
                String transTime = "NA";

                try {
                    final String transDateTime = root.getString("TRANSACTION_DATE");
                    // TRANSACTION_DATE holds the date and time separated by "#", so "d#t" gives
                    // date "d" and time "t". Without a "#", reading dateTime[1] throws and both
                    // stay "NA".
                    final String[] dateTime = transDateTime.split("#");
                    transDate = dateTime[0];
                    transTime = dateTime[1];
                }catch(final Exception e){
                    transDate = "NA";
                }

                String scheme = "NA";
                try {
                    scheme = root.getString("TARIFF_NAME");
                }catch(final Exception e){}
                String credit = "NA";
                try {
                    credit = root.getString("DEPOSIT");
                }catch(final Exception e){}
                try {
                    root.getString("DEDUCTIONS");
                }catch(final Exception e){}
                credit.equalsIgnoreCase("+ ₹0");

                transObj = new PassbookTransaction();
                transObj.transactionNo = trans;
                transObj.transactionDate = transDate;
                transObj.tariffName = scheme;
                transObj.deposit = credit;
                transObj.transactionTime = transTime;

                parentObj.transactionList.add(transObj);
            }

            // The adapter is set only after the whole array parses; a failure part way leaves the
            // rows added so far in transactionList, with no adapter set.
            final BillingListAdapter2 bb_2 = new BillingListAdapter2(parentObj,parentObj.transactionList);
            parentObj.passbookList.setAdapter(bb_2);

        }catch(final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        final PWPassbook parentObj = activity;
        error.printStackTrace();
        g0.s(parentObj, error);
    }
}
