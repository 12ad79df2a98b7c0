/*
 * Click handler that asks the server for the document of one visit request. It shows the progress
 * card on the eVisitRequestList host and builds a GET URL from the download base URL, the
 * patient's crNo, a fixed hospital code and the item's paymentRefNo. It then queues the request on
 * the shared queue. The response goes to ResponseCallback and failures go to ResponseDispatcher,
 * each constructed with its own code.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;

public final class PdfDownloadClickListener implements View.OnClickListener {

    public final VisitRequestHost host;
    public final VisitRequest item;

    public PdfDownloadClickListener(VisitRequestHost host, VisitRequest item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        eVisitRequestList visitRequestList = ((eVisitRequestList)this.host);
        String crNo = visitRequestList.geofenceHelper.getCrNo();
        String paymentRefNo = this.item.paymentRefNo;

        visitRequestList.progressCardView.setVisibility(View.VISIBLE);
        System.out.println("DownloadPDF: " + crNo + "&hospcode=27916&payment_ref_no=" + paymentRefNo);

        // The rest of the query is appended directly after crNo, so DOWNLOAD_PDF_URL must end just
        // where the crNo value belongs.
        Request stringRequest = new StringRequest(
                                Request.Method.GET,
                                    AppConstants.DOWNLOAD_PDF_URL + crNo
                                            + "&hospcode=27916&payment_ref_no=" + paymentRefNo,
                                new ResponseCallback(visitRequestList, crNo, 12),
                                new ResponseDispatcher(visitRequestList, 28));

        // One retry is allowed. Volley raises the timeout by the multiplier times the current
        // value, so the retry waits 500000 + 500000 × 1.0 = 1000000 ms before the error path runs.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(500000,
                1, 1.0f));
        ApiResponseHandler.getInstance(visitRequestList).enqueue(stringRequest);
    }
}
