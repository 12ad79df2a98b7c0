/*
 * Handles the Volley reply for the test billing list shown on a TestBilling screen, and implements
 * both the success and the error listener. The body is re-decoded as UTF-8 and parsed as JSON. On
 * Status "1", each entry of "Pat_details" becomes a BillItem appended to the activity's billing
 * list, which is then wrapped in a new BillingListAdapter and set on the list view. The progress
 * view is hidden on every reply. Any other status, a parse failure or a network error shows the
 * no-record card.
 */
package com.lanrano.aiimsgeneric.billing;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import kotlin.reflect.g0;

import org.json.JSONObject;

public final class BillingResponseHandler implements Response.Listener, Response.ErrorListener {
   public final TestBilling activity;

   public BillingResponseHandler(TestBilling activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      String result = (String) response;
      System.out.println("GetTestList---------->" + result);
      // 8 is View.GONE, so the spinner disappears before parsing begins.
      this.activity.progressView.setVisibility(8);

      try {
         new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
         // Re-read the response bytes as UTF-8
         String decoded = new String(result.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
         // The ISO-8859-1 round trip maps each char back to a single byte, so a UTF-8 "é" that
         // arrived as the two chars "Ã©" becomes one char again. Malformed text or a missing
         // "Status" throws into the outer catch.
         JSONObject json = new JSONObject(decoded);
         String status = json.getString("Status");
         // "1" means success and is compared ignoring case. "0" means no records and only shows
         // the card (0 is View.VISIBLE). Any other value also shows a short "Error" toast.
         if (!status.equalsIgnoreCase("1")) {
            if (status.equalsIgnoreCase("0")) {
               this.activity.noRecordCard.setVisibility(0);
               return;
            }
            this.activity.noRecordCard.setVisibility(0);
            Toast.makeText(this.activity, "Error", 0).show();
            return;
         }

         // The parsed array replaces the activity's previous one, but items are appended to
         // activity.billing, which this handler never clears, so a second reply adds to the
         // existing rows.
         this.activity.bills = json.getJSONArray("Pat_details");
         for (int i = 0; i < this.activity.bills.length(); i++) {
            JSONObject item = this.activity.bills.getJSONObject(i);

            // Missing fields fall back to "NA"
            String reqNo = "NA";
            try {
               reqNo = item.getString("REQUESTNO");
            } catch (Exception ignored) {
            }

            String reqDate = "NA";
            try {
               reqDate = item.getString("REQUESTDATE");
            } catch (Exception ignored) {
            }

            try {
               item.getString("CHARGETYPE");
            } catch (Exception ignored) {
            }

            try {
               item.getString("SBLNUM_BSERVICE_ID");
            } catch (Exception ignored) {
            }

            try {
               item.getString("SBLNUM_SERVICE_ID");
            } catch (Exception ignored) {
            }

            try {
               item.getString("HASTR_ADM_NO");
            } catch (Exception ignored) {
            }

            try {
               item.getString("HBLNUM_PATACCOUNT_NO");
            } catch (Exception ignored) {
            }

            String hospitalService;
            try {
               hospitalService = item.getString("HOSPITAL_SERVICE");
            } catch (Exception ignored) {
               hospitalService = "NA";
            }

            String request = "NA";
            try {
               request = item.getString("REQUEST");
            } catch (Exception ignored) {
            }

            String deptName = "NA";
            try {
               deptName = item.getString("DEPT_NAME");
            } catch (Exception ignored) {
            }

            String totalAmount = "NA";
            try {
               totalAmount = item.getString("TOT_AMT");
            } catch (Exception ignored) {
            }

            String catName = "NA";
            try {
               catName = item.getString("CAT_NAME");
            } catch (Exception ignored) {
            }

            String hiddenValue = "NA";
            try {
               hiddenValue = item.getString("HIDDEN_VALUE");
            } catch (Exception ignored) {
            }

            // Arguments follow the order the BillItem constructor takes. Each one is "NA" when its
            // key was absent or not readable as a string.
            this.activity.billing.add(new BillItem(reqNo, reqDate, hospitalService, request, deptName, totalAmount, catName, hiddenValue));
         }

         // The adapter is built only after the loop, so the list view receives every row at once.
         BillingListAdapter adapter = new BillingListAdapter(1, this.activity, this.activity.billing);
         this.activity.listView.setAdapter(adapter);
      } catch (Exception e) {
         // Failures land here, including a missing "Pat_details" or a bad entry mid-loop. Rows
         // added before the failure stay in billing, but no adapter is set.
         this.activity.noRecordCard.setVisibility(0);
         e.printStackTrace();
      }
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // A network or server error also ends the spinner and shows the no-record card, so the
      // screen never stays in the loading state.
      this.activity.progressView.setVisibility(8);
      this.activity.noRecordCard.setVisibility(0);
      error.printStackTrace();
      g0.s(this.activity, error);
   }
}
