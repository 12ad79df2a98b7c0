/*
 * Handles the passbook reply for a Passbook screen and implements both listener interfaces. It
 * re-decodes the body as UTF-8 and parses it. On Status "1", each "Pat_details" entry becomes a
 * TransactionItem, with account "0" rows going to the activity's OPD list and all others to its
 * IPD list. Only the OPD list is bound, through a new BillingListAdapter2 that is also stored on
 * the activity. Any other status, a parse failure or a network error hides the progress card and
 * shows the no-record card.
 */
package com.lanrano.aiimsgeneric.billingTransactionhistory;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class PassbookResponseHandler implements Response.Listener, Response.ErrorListener {
   public final Passbook activity;

   public PassbookResponseHandler(Passbook activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      String result = (String) response;
      // Shown first; every later branch, the catch included, hides it again with 8 (View.GONE).
      this.activity.progressCard.setVisibility(0);

      try {
         new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
         // Re-read the response bytes as UTF-8
         String decoded = new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
         JSONObject json = new JSONObject(decoded);
         String status = json.getString("Status");
         // "1" means success and is compared ignoring case. "0" means no records. Any other value
         // also shows a short "Error" toast.
         if (!status.equalsIgnoreCase("1")) {
            if (status.equalsIgnoreCase("0")) {
               this.activity.progressCard.setVisibility(8);
               this.activity.noRecordCard.setVisibility(0);
               return;
            }
            this.activity.progressCard.setVisibility(8);
            this.activity.noRecordCard.setVisibility(0);
            Toast.makeText(this.activity, "Error", 0).show();
            return;
         }

         this.activity.progressCard.setVisibility(8);
         this.activity.patientDetails = json.getJSONArray("Pat_details");
         // A local alias for the activity's final OPD list. Rows are appended and never cleared
         // here, so repeated replies accumulate.
         ArrayList<TransactionItem> opdTransactions = this.activity.opdTransactions;
         for (int i = 0; i < this.activity.patientDetails.length(); i++) {
            JSONObject item = this.activity.patientDetails.getJSONObject(i);

            // Missing fields fall back to "NA"
            String transactionNo = "NA";
            try {
               transactionNo = item.getString("TRANSACTION_NO");
            } catch (Exception ignored) {
            }

            // TRANSACTION_DATE holds "date#time"
            String time = "NA";
            String date;
            try {
               // "A#B" gives date A and time B, and any further parts are ignored. Without a "#",
               // parts[1] throws, so the date is reset to "NA" and the time keeps its "NA"
               // default.
               String[] parts = item.getString("TRANSACTION_DATE").split("#");
               date = parts[0];
               time = parts[1];
            } catch (Exception ignored) {
               date = "NA";
            }

            String tariffName = "NA";
            try {
               // Each comma becomes a line break, so "X,Y" is shown on two lines.
               tariffName = item.getString("TARIFF_NAME").replaceAll(",", "\n");
            } catch (Exception ignored) {
            }

            String deposit = "NA";
            try {
               deposit = item.getString("DEPOSIT");
            } catch (Exception ignored) {
            }

            String paymentMode = "NA";
            try {
               paymentMode = item.getString("GETPAYMENTMODENAME");
            } catch (Exception ignored) {
            }

            String serviceType = "NA";
            try {
               serviceType = item.getString("SERVICETYPE");
            } catch (Exception ignored) {
            }

            String receiptNo = "NA";
            try {
               receiptNo = item.getString("RECIEPTNO");
            } catch (Exception ignored) {
            }

            String accountNo = "NA";
            try {
               accountNo = item.getString("ACCOUNTNO");
            } catch (Exception ignored) {
            }

            // Account "0" marks OPD transactions
            if (accountNo.equals("0")) {
               opdTransactions.add(new TransactionItem(transactionNo, date, tariffName, deposit, time, serviceType, receiptNo, paymentMode, accountNo));
            } else {
               this.activity.ipdTransactions.add(new TransactionItem(transactionNo, date, tariffName, deposit, time, serviceType, receiptNo, paymentMode, accountNo));
            }
         }

         // The adapter receives only the OPD rows and the progress card. It is kept on the
         // activity as well as set on the list view.
         BillingListAdapter2 adapter = this.activity.adapter = new BillingListAdapter2(this.activity, opdTransactions, this.activity.progressCard);
         this.activity.listView.setAdapter(adapter);
         // Only the OPD list is checked, so a reply with IPD rows but no OPD rows still shows the
         // no-record card.
         if (opdTransactions.isEmpty()) {
            this.activity.noRecordCard.setVisibility(0);
            this.activity.listView.setVisibility(8);
         }
      } catch (Exception e) {
         this.activity.progressCard.setVisibility(8);
         this.activity.noRecordCard.setVisibility(0);
         e.fillInStackTrace();
      }
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // A failed request never reaches onResponse, so this is the only place the card is hidden on
      // that path.
      this.activity.progressCard.setVisibility(8);
      this.activity.noRecordCard.setVisibility(0);
      error.fillInStackTrace();
      g0.s(this.activity, error);
   }
}
