/*
 * Shows one bill's tariff lines and runs the payment chain for the ticked ones. onCreate reads the
 * bill's extras and the session's CR number, then sends two independent GET requests, one for the
 * tariff lines and one for the patient's details. Pay copies the current selection, disables
 * itself and asks for a transaction number. onTransactionNo turns that number into a
 * payment-initiation call, PaymentInitListener then calls startPayment, and startPayment hands
 * everything to GatewayWebViewActivity and closes this screen. When no transaction number comes
 * back, Pay is re-enabled and a toast reports the error.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.sbigateway.GatewayWebViewActivity;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tariff lines of one bill (extras reqno, totalamt, hiddenvalue) with check boxes. The ticked lines
 * give the total and the '@'-joined tariff ids; Pay asks for a transaction number, initiates the
 * payment with the hospital and then opens the SBI payment page (GatewayWebViewActivity).
 */
public class TariffBilling extends AppCompatActivity implements BillingHost, View.OnClickListener {
    public static int REQUEST_CODE = 0;
    public PatientSession session;
    public View progressView;
    public Button payButton;
    public final StringBuilder tariffIds = new StringBuilder();
    public JSONArray patientDetails = new JSONArray();
    public final ArrayList tariffList = new ArrayList();
    public ListView tariffListView;
    public View noRecordView;
    public TextView totalAmountView;
    /**
     * Sent as the amount of the payment initiation. It starts empty and nothing in this class
     * computes it, so the value sent is whatever it holds when onTransactionNo runs.
     */
    public String totalAmount = "";
    /**
     * The current selection. It starts empty, so paying with nothing ticked sends an empty
     * tariffid.
     */
    public String selectedTariffIds = "";
    public String tariffId = "";
    /**
     * These start as empty text, so if Pay runs before the patient-details reply arrives, the
     * payer fields are empty strings. crNo is set only in onCreate.
     */
    public String crNo, firstName = "", lastName = "", email = "", emailId = "", address = "";
    /**
     * Bundle.getString gives null for a missing key, so these can become null when the intent has
     * extras but lacks a key; onTransactionNo null-checks hiddenValue for that reason.
     */
    public String reqNo = "", billAmount = "", hiddenValue = "";

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_tariff_billing);
        setSupportActionBar(findViewById(R.id.patient_toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        session = new PatientSession(TariffBilling.this, 7);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reqNo = extras.getString("reqno");
            billAmount = extras.getString("totalamt");
            hiddenValue = extras.getString("hiddenvalue");
        }
        // Read after the extras and only here; the tariff, patient, pay and initiation URLs all
        // use this value.
        crNo = session.getCrNo();

        ((TextView) findViewById(R.id.cr)).setText(crNo);
        ((TextView) findViewById(R.id.name)).setText(session.getPatientName());
        progressView = findViewById(R.id.progress_view);
        tariffListView = findViewById(R.id.tariffdetailslistview);
        totalAmountView = findViewById(R.id.totalamt);
        payButton = findViewById(R.id.btn_paynow);
        noRecordView = findViewById(R.id.norecordcard);
        payButton.setOnClickListener(this);

        // Shown until a reply handler hides it. The tariff request and the patient request run in
        // parallel and may finish in either order.
        progressView.setVisibility(View.VISIBLE);
        // GET (method 0) of the bill's tariff lines: the hospital code is fixed in the path and
        // reqNo from the extras ends it. Two TariffListListener instances of kind 0 take the reply
        // and the error.
        StringRequest tariffRequest = new StringRequest(0, AppConstants.TARIFF_DETAILS_URL + "27916" + "/" + reqNo,
                new TariffListListener(TariffBilling.this, 0), new TariffListListener(TariffBilling.this, 0));
        // A 500000 ms initial timeout with one retry and backoff multiplier 1.0, so a slow server
        // can keep the spinner up for many minutes before the error path runs.
        tariffRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(TariffBilling.this).enqueue(tariffRequest);

        // The payer's name, e-mail and address for the gateway.
        StringRequest patientRequest = new StringRequest(0, AppConstants.PATIENT_DETAILS_URL + crNo + "&hospcode=27916&mobileno=" + session.getMobileNo(),
                new com.google.mlkit.common.sdkinternal.d(TariffBilling.this, 25), new com.google.mlkit.vision.common.internal.b(TariffBilling.this, 25));
        // The patient lookup gets a 50000 ms timeout, a tenth of the bill requests' timeout.
        patientRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(TariffBilling.this).enqueue(patientRequest);
    }

    @Override
    public void onClick(View view) {
        if (view != payButton) {
            return;
        }
        // The ids and total are those ticked at the time of the click.
        tariffId = selectedTariffIds;
        // Disabling and greying the button before the request keeps a second tap from asking for a
        // second transaction number. onTransactionNo restores it only when no number comes back.
        payButton.setEnabled(false);
        payButton.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        progressView.setVisibility(View.VISIBLE);
        // GET of a transaction number for this request number. The reply goes to onTransactionNo
        // and a network error to TariffListListener kind 3.
        StringRequest payRequest = new StringRequest(0, AppConstants.PAY_REQUEST_URL + reqNo + "&hospcode=27916",
                this::onTransactionNo, new TariffListListener(TariffBilling.this, 3));
        payRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(TariffBilling.this).enqueue(payRequest);
    }

    /** Reply of the pay request: {status, slot_list:[{HSTNUM_TXN_NO}]}; then the payment is initiated. */
    public final void onTransactionNo(String response) {
        // Stays empty unless status is "1" and slot_list has an entry with HSTNUM_TXN_NO, so an
        // empty value stands for every way the pay request can fail.
        String txnId = "";
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("status").equalsIgnoreCase("1")) {
                JSONArray slots = json.getJSONArray("slot_list");
                // With several entries the loop keeps the last number:
                // [{HSTNUM_TXN_NO:"A"},{HSTNUM_TXN_NO:"B"}] yields "B".
                for (int i = 0; i < slots.length(); i++) {
                    txnId = slots.getJSONObject(i).getString("HSTNUM_TXN_NO");
                }
            }
        } catch (Exception e) {
            // A malformed reply or a missing key leaves txnId as it was, which usually means empty
            // and leads into the branch below.
            e.printStackTrace();
        }
        // Undoes the disabling and greying from onClick so the patient can tap Pay again.
        if (txnId.isEmpty()) {
            progressView.setVisibility(View.GONE);
            payButton.setEnabled(true);
            payButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#303F9F")));
            Toast.makeText(this, "Error. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The device's current date, formatted with the default locale.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // Both '#' and '^' become '@'. For example "a#b^c" is sent as "a@b@c", and the same
        // converted text goes to PaymentInitListener, so later steps see the '@' form.
        String hidden = hiddenValue == null ? "" : hiddenValue.replaceAll("#", "@").replaceAll("\\^", "@");
        // txnId fills both the transaction number and clienttxnid, and reqNo fills both
        // sabpaisatxnid and reqno. amount is totalAmount as held now, and tariffid is the copy
        // taken in onClick. Only the two name parts pass through Uri.encode.
        String url = AppConstants.PAYMENT_INITIATE_URL + txnId + "&sabpaisatxnid=" + reqNo + "&hospcode=27916&patwalletaccno=0&fname=" + Uri.encode(firstName)
                + "&lname=" + Uri.encode(lastName) + "&mobileno=" + session.getMobileNo() + "&responsestatus=Initiated&amount=" + totalAmount
                + "&txndate=" + date + "&crno=" + crNo + "&episodecode=0&patcatcode=11&paymode=Mobile Payment Gateway&clienttxnid=" + txnId
                + "&reqno=" + reqNo + "&tariffid=" + tariffId + "&hiddenvalue=" + hidden + "&servicetype=eBilling";
        // PaymentInitListener receives this payment's transaction number, request number, amount,
        // CR number, mobile number and converted hidden value. An error of the initiation goes to
        // TariffListListener kind 3, as the pay request's error does.
        StringRequest initRequest = new StringRequest(0, url,
                new PaymentInitListener(TariffBilling.this, txnId, null, reqNo, totalAmount, crNo, session.getMobileNo(), null, hidden, 0),
                new TariffListListener(TariffBilling.this, 3));
        initRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        ApiResponseHandler.getInstance(TariffBilling.this).enqueue(initRequest);
    }

    /**
     * Called by PaymentInitListener once the hospital has the payment as "Initiated": opens the SBI
     * payment page for the transaction. Its result (status check, PaymentStatus) is handled there.
     */
    public final void startPayment(String txnId, String tariffIds, String reqNo, String amount, String crNo, String hiddenValue, String mobileNo) {
        Intent intent = new Intent(TariffBilling.this, GatewayWebViewActivity.class);
        intent.putExtra("transactionId", txnId);
        intent.putExtra("amount", amount);
        // Fixed to eBilling, matching the servicetype sent with the initiation.
        intent.putExtra("serviceType", "eBilling");
        intent.putExtra("crno", crNo);
        intent.putExtra("mobileno", mobileNo);
        intent.putExtra("reqno", reqNo);
        intent.putExtra("tariffid", tariffIds);
        intent.putExtra("hiddenvalue", hiddenValue);
        intent.putExtra("fname", firstName);
        intent.putExtra("lname", lastName);
        // The emailId key is filled from the email field.
        intent.putExtra("emailId", email);
        startActivity(intent);
        // finish removes this screen from the back stack, so leaving the payment page does not
        // return to this list with Pay still disabled.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate only closes the screen; other items get the default
        // handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
