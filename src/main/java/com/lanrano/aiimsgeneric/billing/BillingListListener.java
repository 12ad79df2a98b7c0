/*
 * Parses the bill list reply for the Billing screen and fills its IPD and OPD lists with one
 * BillItem per entry. Only the OPD list is shown, through a viewType 0 BillingListAdapter. Both
 * callbacks hide the progress card, and every failure path shows the no-record card.
 */
package com.lanrano.aiimsgeneric.billing;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.reflect.g0;

import org.json.JSONObject;

// Handles the patient bill list response; IPD bills and the other bills are kept apart.
public final class BillingListListener implements Response.Listener, Response.ErrorListener {
    public final Billing billing;

    public BillingListListener(Billing billing) {
        this.billing = billing;
    }

    @Override
    public final void onResponse(Object response) {
        String response2 = (String) response;
        int unused = Billing.NONE;
        Billing billing = this.billing;
        System.out.println("GetTestList---------->" + response2);
        billing.progressCard.setVisibility(View.GONE);
        try {
            new String(response2.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // The body is re-encoded as ISO-8859-1 bytes and decoded as UTF-8, which restores
            // multi-byte text that was read as Latin-1. For example, "é" arriving as the two chars
            // "Ã©" becomes "é" again.
            JSONObject jObject = new JSONObject(new String(response2.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String status = jObject.getString("Status");
            // "1" means records follow and "0" means none; any other status only shows a toast.
            // The progress card is already hidden on every path.
            if (status.equalsIgnoreCase("1")) {
                // The parsed array is kept on the Billing activity. The lists below are appended
                // to and not cleared, so a second reply adds to the first.
                billing.bills = jObject.getJSONArray("Pat_details");
                for (int i = 0; i < billing.bills.length(); i++) {
                    ArrayList opdBills = billing.billingOPDBeanDataList;
                    JSONObject jsonChildObject = billing.bills.getJSONObject(i);
                    // Each field falls back to "NA" when its key is absent, so a partial entry
                    // still yields a row.
                    String requestNo = "NA";
                    try {
                        requestNo = jsonChildObject.getString("REQUESTNO");
                    } catch (Exception e) {}
                    String requestDate = "NA";
                    try {
                        requestDate = jsonChildObject.getString("REQUESTDATE");
                    } catch (Exception e) {}
                    try {
                        jsonChildObject.getString("CHARGETYPE");
                    } catch (Exception e) {}
                    try {
                        jsonChildObject.getString("SBLNUM_BSERVICE_ID");
                    } catch (Exception e) {}
                    try {
                        jsonChildObject.getString("SBLNUM_SERVICE_ID");
                    } catch (Exception e) {}
                    try {
                        jsonChildObject.getString("HASTR_ADM_NO");
                    } catch (Exception e) {}
                    try {
                        jsonChildObject.getString("HBLNUM_PATACCOUNT_NO");
                    } catch (Exception e) {}
                    String hospitalService;
                    try {
                        hospitalService = jsonChildObject.getString("HOSPITAL_SERVICE");
                    } catch (Exception e) {
                        hospitalService = "NA";
                    }
                    String request = "NA";
                    try {
                        request = jsonChildObject.getString("REQUEST");
                    } catch (Exception e) {}
                    String deptName = "NA";
                    try {
                        deptName = jsonChildObject.getString("DEPT_NAME");
                    } catch (Exception e) {}
                    String totalAmount = "NA";
                    try {
                        totalAmount = jsonChildObject.getString("TOT_AMT");
                    } catch (Exception e) {}
                    String categoryName = "NA";
                    try {
                        categoryName = jsonChildObject.getString("CAT_NAME");
                    } catch (Exception e) {}
                    String hiddenValue = "NA";
                    try {
                        hiddenValue = jsonChildObject.getString("HIDDEN_VALUE");
                    } catch (Exception e) {}
                    // The match ignores case, so "ipd" and "IPD" both go to the IPD list. Every
                    // other service, including a missing one read as "NA", goes to the OPD list.
                    if (hospitalService.equalsIgnoreCase("IPD")) {
                        billing.billingIPDBeanDataList.add(new BillItem(requestNo, requestDate, hospitalService, request, deptName, totalAmount, categoryName, hiddenValue));
                    } else {
                        opdBills.add(new BillItem(requestNo, requestDate, hospitalService, request, deptName, totalAmount, categoryName, hiddenValue));
                    }
                }
                ArrayList opdBills = billing.billingOPDBeanDataList;
                // viewType 0 gives the billing row layout, whose proceed button opens
                // TariffBilling for that bill.
                BillingListAdapter adapter = new BillingListAdapter(0, billing, opdBills);
                billing.billingListData = adapter;
                billing.listView.setAdapter(adapter);
                // The no-record card depends on the OPD list alone, so it shows and the list hides
                // even when IPD bills were parsed.
                if (opdBills.isEmpty()) {
                    billing.noRecordCard.setVisibility(View.VISIBLE);
                    billing.listView.setVisibility(View.GONE);
                }
            } else if (status.equalsIgnoreCase("0")) {
                billing.noRecordCard.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(billing, "Error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A malformed body or a missing Status or Pat_details key ends here, and rows already
            // added stay in the lists.
            billing.noRecordCard.setVisibility(View.VISIBLE);
            e.fillInStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Billing billing = this.billing;
        // On a network or server error, the no-record card is shown and the progress card hidden
        // before the error is handed to g0.s.
        billing.noRecordCard.setVisibility(View.VISIBLE);
        billing.progressCard.setVisibility(View.GONE);
        error.fillInStackTrace();
        g0.s(billing, error);
    }
}
