/*
 * Loads the SBI ePay page for a payment in a WebView and hands its return pages to
 * PaymentWebViewClient. For eBilling, showPaymentStatus then checks the transaction with the
 * hospital server over Volley and passes the reply to PaymentGatewayResponseHandler. finishPayment
 * is the common exit, used by the dialogs and by Back. It rebuilds the Billing screen from the
 * session's mobile and CR numbers and closes this one.
 */
package com.lanrano.aiimsgeneric.sbigateway;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.billing.Billing;
import com.lanrano.aiimsgeneric.billing.PaymentGatewayResponseHandler;
import com.lanrano.aiimsgeneric.ccavGateway.activity.PaymentWebViewClient;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.teleconsultency.model.PatientDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.reflect.g0;

/**
 * SBI ePay page of a payment (extras transactionId, amount, serviceType "eBilling"/"eVisit", fname,
 * lname, emailId). The gateway's page (AppConstants.SBI_GATEWAY_URL) returns to the success or error
 * page, MobileSucess.jsp or MobileError.jsp, which PaymentWebViewClient mode 1 reads.
 */
public class GatewayWebViewActivity extends AppCompatActivity {
    /** The gateway's return pages, which PaymentWebViewClient mode 1 recognises. */
    public static final String SUCCESS_PAGE = "https://portal.hospital.example/HISServices/sbigateway/MobileSucess.jsp";
    public static final String ERROR_PAGE = "https://portal.hospital.example/HISServices/sbigateway/MobileError.jsp";

    public WebView webView;
    public String serviceType, transactionId, amount, firstName, lastName, emailId;
    public PatientSession session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The session supplies the CR and mobile numbers to showPaymentStatus and finishPayment.
        session = new PatientSession(this, 7);
        Intent intent = getIntent();
        transactionId = intent.getStringExtra("transactionId");
        amount = intent.getStringExtra("amount");
        // String.valueOf turns a missing extra into the text "null", so serviceType is never null.
        serviceType = String.valueOf(intent.getStringExtra("serviceType"));
        firstName = intent.getStringExtra("fname");
        lastName = intent.getStringExtra("lname");
        emailId = intent.getStringExtra("emailId");
        // Today's date as day-month-year with dashes, passed to the web client together with the
        // activity.
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(1, this, formattedDate));
        // Uri.encode escapes the ':' and '/' of the return pages, so each stays a single query
        // value. A missing transactionId or amount is appended as the text null.
        webView.loadUrl(AppConstants.SBI_GATEWAY_URL + transactionId + "&amount=" + amount + "&successUrl=" + Uri.encode(SUCCESS_PAGE) + "&failUrl=" + Uri.encode(ERROR_PAGE));
    }

    /**
     * eBilling: asks the hospital for the transaction's status; PaymentGatewayResponseHandler opens
     * PaymentStatus when the hospital has it paid ({"Status":"1"}), else shows the failure dialog.
     */
    public final void showPaymentStatus(String orderId, String sbiReferenceId, String status, String amount, String txnDate,
                                        String payMode, String txnId, String bankReferenceNo, PatientDetails patientDetails) {
        // The CR number comes from the given details when they carry one, else from the session.
        String crNo = patientDetails != null && patientDetails.crNo != null ? patientDetails.crNo : session.getCrNo();
        // Method 0 is a GET with the order id appended to the status URL. The handler gets the
        // gateway's values together with the CR number.
        StringRequest request = new StringRequest(0, AppConstants.PAYMENT_STATUS_URL + orderId,
                new PaymentGatewayResponseHandler(this, status, crNo, amount, payMode, bankReferenceNo, txnId, txnDate, 1),
                error -> g0.s(this, error));
        // 50 second timeout, one retry, backoff multiplier 1.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }

    /** Other service types: the page is left and the bill list opened again. */
    public static void finishPayment(GatewayWebViewActivity activity) {
        Intent intent = new Intent(activity, Billing.class);
        // The hospital code is a fixed value; the mobile and CR numbers come from the session.
        intent.putExtra("hospcode", "27916");
        intent.putExtra("mobileno", activity.session.getMobileNo());
        intent.putExtra("crno", activity.session.getCrNo());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, then finishPayment opens the bill list, so Back
        // lands there.
        super.onBackPressed();
        finishPayment(this);
    }
}
