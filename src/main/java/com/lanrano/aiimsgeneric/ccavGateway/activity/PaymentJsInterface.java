/*
 * Receives a payment result page from a WebView: page JavaScript calls processHTML with the page's
 * HTML, and the method chooses an outcome from the words it contains. On a success page it
 * collects every table cell's text, takes the bank reference and amount by position, then either
 * returns them to the calling activity as its result (eVisit, eStamping) or queues a
 * payment-status request for the order. The holder's activity must be a WebViewActivity, since
 * every success branch casts to that type.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.android.volley.toolbox.StringRequest;
import com.google.mlkit.common.internal.model.a_2;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

import java.util.ArrayList;

public final class PaymentJsInterface {

    public final WebViewActivityHolder owner;

    public PaymentJsInterface(WebViewActivityHolder owner1) {
        owner = owner1;
    }

    @JavascriptInterface
    public void processHTML(String str) {
        // A page containing Failure is skipped even if it also says Success; a page with neither
        // word does nothing.
        if (!str.contains("Failure")) {
            if (str.contains("Success")) {
                // Parse the returned page with jsoup's HTML tree builder
                String bankRefNo = "";
                int index = 0;
                // Collect the text of every table cell
                org.jsoup.select.Elements collection = org.jsoup.Jsoup.parse(str).select("td");
                        ArrayList<String> arrayList = new ArrayList<>();
                        // Cells keep document order, so a list index is the cell's position among
                        // all td elements on the page.
                        for (org.jsoup.nodes.Element element : collection) {
                            arrayList.add(element.text());
                        }
                        String amountCollected = "";
                        // Only positions 47 and 87 are kept; with 47 or fewer cells both stay
                        // empty strings, and with 60 cells only bankRefNo is filled.
                        for (; index < arrayList.size(); index++) {
                            System.out.println("Index " + index + ": " + arrayList.get(index));
                            if (index == 47) bankRefNo = arrayList.get(47);
                            if (index == 87) amountCollected = arrayList.get(87);
                        }
                        WebViewActivityHolder host = this.owner;
                        String merchantParam = ((WebViewActivity) host.activity).merchantParam4;
                        // The merchant check ignores case; the caller gets result code -1
                        // (RESULT_OK) with the bank reference, and the activity closes.
                        if (merchantParam != null && merchantParam.equalsIgnoreCase("eVisit")) {
                            Intent intent = new Intent();
                            intent.putExtra("bankrefno", bankRefNo);
                            ((WebViewActivity) host.activity).setResult(-1, intent);
                            ((WebViewActivity) host.activity).finish();
                            return;
                        }
                        String merchantParam2 = ((WebViewActivity) host.activity).merchantParam4;
                        if (merchantParam2 != null && merchantParam2.equalsIgnoreCase("eStamping")) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("bankrefno", bankRefNo);
                            // eStamping callers also receive the text of cell 87.
                            intent2.putExtra("amountCollected", amountCollected);
                            ((WebViewActivity) host.activity).setResult(-1, intent2);
                            ((WebViewActivity) host.activity).finish();
                            return;
                        }
                        Integer status = AppConstants.status;
                        // Other merchants (the OPD appointment): the hospital's status of the order
                        // (a_2 kind 10) opens the payment result with the appointment.
                        WebViewActivity activity = (WebViewActivity) host.activity;
                        // Method 0 is a GET with the order id appended to the status URL; the
                        // response arrives asynchronously after this method returns.
                        ApiResponseHandler.getInstance(activity).enqueue(new StringRequest(0, AppConstants.PAYMENT_STATUS_URL + activity.intent.getStringExtra("order_id"),
                                new a_2(10, activity.intent.getSerializableExtra("appointmentDetails"), activity), error -> kotlin.reflect.g0.s(activity, error)));
                        return;
            }
            str.contains("Aborted");
        }
        Integer status = AppConstants.status;
    }
}
