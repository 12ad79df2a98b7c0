/*
 * Tariff screen for one billing request and the start of the payment flow. onCreate reads the
 * request number, total and hidden value, then sends two GETs: tariff details
 * (TariffDetailsResponseHandler kinds 0/1) and the patient's billing details (ResponseDispatcher
 * 26, MultiPurposeCallback 23). Pay Now sends a pay request for the same request number along with
 * the current summary text. startPayment builds the payment-initiate URL from its arguments and
 * lets PaymentGatewayResponseHandler take the reply. All requests share the ApiResponseHandler
 * queue, and onClick reuses the reqNo and hospCode set in onCreate.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.y2;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsnagpur.R;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

import app.shared.util.collections.MapBuilder;

import java.util.ArrayList;
import java.util.Objects;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONArray;

public class TariffDetails extends AppCompatActivity implements View.OnClickListener {
    public TextView crNoView;
    public TextView nameView;
    public GeometricProgressView progressView;
    public String mobileNo = "";
    public String hospCode = "";
    /**
     * Stays "" when the activity starts without extras; if extras exist but lack "reqno",
     * getString leaves it null.
     */
    public String reqNo = "";
    public String hiddenValue = "";
    public String totalAmount = "";
    public String tariffId = "";
    public JSONArray tariffs = new JSONArray();

    public ListView tariffListView;
    public String txnId, crNo, patientCode, orderId;
    /** The payer's details, filled by the patient-details reply (ResponseDispatcher kind 26). */
    public String firstName = "", lastName = "", emailId = "", addressLine1 = "";

    public final ArrayList tariffList = new ArrayList();
    public Button payNowButton;
    /**
     * Its text at the moment of the Pay Now click is what goes with the pay request; no method of
     * this class appends to it.
     */
    public final StringBuilder summaryBuilder = new StringBuilder();
    public CardView noRecordCard;
    /**
     * Passed as the last argument to PaymentGatewayResponseHandler in startPayment.
     */
    public static final int NONE = 0;
    public PatientSession session;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(TariffDetails.this, TestBilling.class);
        Integer hospcode = AppConstants.HOSP_CODE;
        intent.putExtra("hospcode", "27916");
        intent.putExtra("mobileno", session.getMobileNo());
        intent.putExtra("crno", session.getCrNo());
        startActivity(intent);
        finish();

    }


    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_billing_tarifflist);
        setSupportActionBar(findViewById(R.id.patient_toolbar));
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        session = new PatientSession(TariffDetails.this, 7);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reqNo = extras.getString("reqno");
            totalAmount = extras.getString("totalamt");
            hiddenValue = extras.getString("hiddenvalue");
        }

        session.getCrNo();
        // Every request URL below uses the literal code 27916, not HOSP_CODE.
        hospCode = "27916";
        mobileNo = session.getMobileNo();

        crNoView = (TextView) findViewById(R.id.cr);
        nameView = (TextView) findViewById(R.id.name);
        progressView = (GeometricProgressView) findViewById(R.id.progress_view);
        tariffListView = (ListView) findViewById(R.id.tariffdetailslistview);
        payNowButton = (Button) findViewById(R.id.btn_paynow);
        noRecordCard = (CardView) findViewById(R.id.norecordcard);
        crNoView.setText(session.getCrNo());
        nameView.setText(session.getPatientName());
        // Built from the tariff details URL, hospCode, "/" and reqNo, so hospCode must be assigned
        // above before this line.
        final String url = CommonUtils.appendAllToString(new StringBuilder(), AppConstants.TARIFF_DETAILS_URL, this.hospCode, "/", this.reqNo);
        // Kind 0 takes the reply and kind 1 the error; both are bound to this activity.
        StringRequest jsonObjectRequest = new StringRequest(0, url, new TariffDetailsResponseHandler(TariffDetails.this, 0), new TariffDetailsResponseHandler(TariffDetails.this, 1));

        int socketTimeout = 500000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(TariffDetails.this).enqueue(jsonObjectRequest);

        // Example: CR 1234 and mobile 9000000000 give BILLING_DETAILS_URL +
        // "1234&hospcode=27916&mobileno=9000000000".
        String billing_url = AppConstants.BILLING_DETAILS_URL + session.getCrNo() + "&hospcode=" + 27916 + "&mobileno=" + session.getMobileNo();
        StringRequest billingRequest = new StringRequest(0, billing_url, new ResponseDispatcher(TariffDetails.this, 26), new MultiPurposeCallback(TariffDetails.this, 23));
        // This request gets 50,000 ms (50 s), a tenth of the tariff request's timeout;
        // socketTimeout and policy are reused for it.
        socketTimeout = 50000;
        policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        billingRequest.setRetryPolicy(policy);

        ApiResponseHandler.getInstance(TariffDetails.this).enqueue(billingRequest);
        payNowButton.setOnClickListener(this);
        // Multiple choice lets several tariff rows be checked at once.
        tariffListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tariffListView.setOnItemClickListener(new y2(TariffDetails.this, 2));
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Only the Pay Now button is handled; a click from any other view that uses this listener does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == payNowButton) {
            final String selectedLines;
            // toString takes a snapshot, so anything appended to summaryBuilder after the click
            // does not change the text sent.
            selectedLines = summaryBuilder.toString();
            final String requestNo, h_code;
            requestNo = reqNo;
            h_code = hospCode;

            // Parts in order: PAY_REQUEST_URL, the request number, "&hospcode=", then the code,
            // e.g. ending "&hospcode=27916".
            final String url = CommonUtils.appendAllToString(new StringBuilder(), AppConstants.PAY_REQUEST_URL, requestNo, "&hospcode=", h_code);

            // The method reference adapts the success object's onResponse to Volley's Listener;
            // that object holds the request number and the summary snapshot. Errors go to
            // TariffDetailsResponseHandler kind 2.
            StringRequest jsonObjectRequest = new StringRequest(0, url, new androidx.transition.h(TariffDetails.this, requestNo, selectedLines, 6)::onResponse, new TariffDetailsResponseHandler(TariffDetails.this, 2));

            int socketTimeout = 500000;
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);
            ApiResponseHandler.getInstance(TariffDetails.this).enqueue(jsonObjectRequest);
        }
    }


    /**
     * The parameters reqNo and hiddenValue shadow the fields of the same names. hiddenValue must
     * be non-null, because replaceAll is called on it, and reqNo fills both sabpaisatxnid and
     * reqno.
     */
    public final void startPayment(final String txnID, final String reqNo, String patient_fname, String patient_lname, String patient_mobileno, String totalAmt, String currentDate, String crno, String clientTxnID, String hiddenValue, String tariffIDValue) {

        // replaceAll takes a regular expression: "#" needs no escape, but "^" is an anchor, hence
        // "\\^". Example: "12#34^5" becomes "12@34@5".
        hiddenValue = hiddenValue.replaceAll("#", "@");
        hiddenValue = hiddenValue.replaceAll("\\^", "@");
        StringBuilder urlBuilder = new StringBuilder();
        MapBuilder.appendAll(urlBuilder, AppConstants.PAYMENT_INITIATE_URL, txnID, "&sabpaisatxnid=", reqNo);
        // Only the first and last names go through Uri.encode, which percent-encodes them; a space
        // becomes "%20". The other values are inserted as given.
        MapBuilder.appendAll(urlBuilder, "&hospcode=27916&patwalletaccno=0&fname=", Uri.encode(patient_fname), "&lname=", Uri.encode(patient_lname));
        MapBuilder.appendAll(urlBuilder, "&mobileno=", patient_mobileno, "&responsestatus=Initiated&amount=", totalAmt);
        MapBuilder.appendAll(urlBuilder, "&txndate=", currentDate, "&crno=", crno);
        // episodecode 0, patcatcode 11 and the pay mode are the same in every URL built here, as
        // are patwalletaccno 0 and responsestatus "Initiated" above.
        MapBuilder.appendAll(urlBuilder, "&episodecode=0&patcatcode=11&paymode=Mobile Payment Gateway&clienttxnid=", clientTxnID, "&reqno=", reqNo);
        MapBuilder.appendAll(urlBuilder, "&tariffid=", tariffIDValue, "&hiddenvalue=", hiddenValue);
        urlBuilder.append("&servicetype=");
        // The service type is always "eBilling"; it is also handed to the response handler below.
        String servicetype = "eBilling";
        urlBuilder.append(servicetype);
        String url = urlBuilder.toString();

        final String finalServicetype1 = servicetype;
        // The handler gets the payer's names and mobile, the amount, txnID, the service type, the
        // request number and NONE (0); errors go to TariffDetailsResponseHandler kind 3.
        StringRequest jsonObjectRequest = new StringRequest(0, url, new PaymentGatewayResponseHandler(TariffDetails.this, patient_fname, patient_lname, patient_mobileno, totalAmt, txnID, finalServicetype1, reqNo, NONE), new TariffDetailsResponseHandler(TariffDetails.this, 3));

        int socketTimeout = 500000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(TariffDetails.this).enqueue(jsonObjectRequest);
    }
}
