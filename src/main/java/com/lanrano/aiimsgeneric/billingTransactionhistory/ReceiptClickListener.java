/*
 * Fetches a receipt when a passbook transaction row is clicked. It builds a GET URL from the
 * receipt base URL, the transaction number, a fixed hospcode, the session's CR number, and the
 * transaction's receipt number, service type and account number. It then shows the adapter's
 * selectedItems card and queues the request through the shared ApiResponseHandler.
 */
package com.lanrano.aiimsgeneric.billingTransactionhistory;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.google.firebase.platforminfo.c;

public final class ReceiptClickListener implements android.view.View.OnClickListener {
   public final BillingListAdapter2 adapter;
   public final TransactionItem transaction;

   public ReceiptClickListener(BillingListAdapter2 adapter, TransactionItem transaction) {
      this.adapter = adapter;
      this.transaction = transaction;
   }

   @Override
   public void onClick(View view) {
      BillingListAdapter2 adapter = this.adapter;
      Context context = adapter.context;
      // A fresh PatientSession is stored in the adapter's totalText field on every click and read
      // back below for the CR number.
      adapter.totalText = new PatientSession(context, 7);
      TransactionItem transaction = this.transaction;
      String transactionNo = transaction.transactionNo;
      // '#' must be escaped inside the query string
      String receiptNo = transaction.receiptNo.replace("#", "%23");
      String serviceType = transaction.serviceType.replace("#", "%23");
      String accountNo = transaction.accountNo;
      String crNo = ((PatientSession) adapter.totalText).getCrNo();
      ((CardView) adapter.selectedItems).setVisibility(0);
      StringBuilder builder = new StringBuilder();
      // For transaction "T1", CR "C1", receipt "R#1", service "S" and account "0", the URL is
      // receiptUrl + "T1&hospcode=27916&crNo=C1&receiptNo=R%231&servicetype=S&accountNo=0".
      // Transaction, CR and account values are appended unescaped.
      builder.append(AppConstants.receiptUrl).append(transactionNo).append("&hospcode=27916&crNo=").append(crNo);
      builder.append("&receiptNo=").append(receiptNo).append("&servicetype=").append(serviceType);
      builder.append("&accountNo=").append(accountNo);
      String url = builder.toString();

      ResponseHandler listener = new ResponseHandler(10, adapter, transactionNo);
      c errorListener = new c(adapter, 22);
      // Method 0 is GET. The success callback forwards to listener.onResponse through a method
      // reference, and the handler also holds the adapter and transaction number.
      Request request = new StringRequest(0, url, listener::onResponse, errorListener);
      // A 500000 ms timeout, one retry and a backoff multiplier of 1.0, matching the passbook
      // request.
      request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
      ApiResponseHandler queue = ApiResponseHandler.getInstance(adapter.context);
      queue.enqueue(request);
   }
}
