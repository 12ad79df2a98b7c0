package com.lanrano.aiimsgeneric.patientWallet;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.billing.BillingListAdapter2;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class RechargeClickListener implements View.OnClickListener {

    // Billing List Adapter Instance
    public final BillingListAdapter2 host;

    // Passbook Transaction Instance
    public final PassbookTransaction transaction;

    /**
     * host supplies context, extra and selectedItems; transaction is the passbook row whose status
     * is requested.
     */
    public RechargeClickListener(final BillingListAdapter2 host,
                                 final PassbookTransaction transaction) {
        this.host = host;
        this.transaction = transaction;
    }

    /**
     * OnClick Method for RechargeClickListener Class. Requests the status of the transaction.
     *
     * @param v The clicked View
     */
    @Override
    public void onClick(final View v) {
        // Instantiates the patient object
        host.selectedItems = new PatientSession(host.context, 7);
        // Transaction No
        final String transactionNo = transaction.transactionNo;
        // Extracting Cr Number from selectedItems Object
        final String crNo = ((PatientSession) host.selectedItems).getCrNo();

        // Extract Receipt No from extra data
        final String receiptNo = (String) host.extra;

        // Getting Recharge Status
        final StringRequest stringRequest = new StringRequest(0,
                AppConstants.RECHARGE_STATUS_URL +
                        transactionNo + "&hospcode=27916&crNo=" + crNo + "&receiptNo=" + receiptNo,
                new androidx.fragment.app.f(13,
                        host, transactionNo), new androidx.core.app.g(host, 13));
        // host.extra must hold a String for the receipt-number cast; the query also carries this
        // row's transaction number and the CR number of a new session.
        final DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance (host.context).enqueue(stringRequest);
}
}
