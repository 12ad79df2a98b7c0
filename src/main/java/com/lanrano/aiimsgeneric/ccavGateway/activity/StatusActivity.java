/*
 * Shows the outcome of a payment from the starting Intent's extras: the payer name with crno, the
 * amount, the date and the order id, followed by a success or a failure view. The success view
 * needs transStatus to equal Transaction Successful! (ignoring case) and servicetype to be
 * eBilling or eVisit; everything else shows the failure view. Every path closes the screen after
 * five seconds, and tapping the help text closes it at once.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsnagpur.R;

public class StatusActivity extends AppCompatActivity {
    public TextView helpText;
    public TextView eVisitText;
    public RelativeLayout progressView;
    public LinearLayout dataLayout;
    public TextView headerText;
    public TextView amountText;
    public TextView dateText;
    public TextView fromText;
    public TextView orderIdText;
    public TextView bankIdText;
    public ImageView statusImage;
    public String txnId;
    public String transStatus;
    public String name;
    public String amount;
    public String txnDate;
    public String crNo;
    public String serviceType;
    public PatientSession feedbackDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);

        progressView = findViewById(R.id.progress_view);

        feedbackDialog = new PatientSession(this, 7);

        dataLayout = findViewById(R.id.ll_data);
        headerText = findViewById(R.id.tv_header);
        amountText = findViewById(R.id.tv_amount);
        dateText = findViewById(R.id.tv_date);
        fromText = findViewById(R.id.tv_from);
        orderIdText = findViewById(R.id.tv_order_id);
        bankIdText = findViewById(R.id.tv_bank_id);
        helpText = findViewById(R.id.tv_help_order_details);
        statusImage = findViewById(R.id.img_status);
        eVisitText = findViewById(R.id.tv_evisit_details);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra becomes the text null; for example, fname P with no lname gives P
            // null.
            name = intent.getStringExtra("fname") + " " + intent.getStringExtra("lname");
            intent.getStringExtra("lname");
            amount = intent.getStringExtra("amt");
            crNo = intent.getStringExtra("crno");
            transStatus = intent.getStringExtra("transStatus");
            intent.getStringExtra("emailId");
            intent.getStringExtra("paymode");
            txnId = intent.getStringExtra("txnid");
            txnDate = intent.getStringExtra("txndate");
            serviceType = intent.getStringExtra("servicetype");

            fromText.setText(name + " (" + crNo + ")");
            amountText.setText(amount);
            dateText.setText(txnDate);
            orderIdText.setText("Order Id : " + txnId);

            // transStatus and serviceType must both be present, or these comparisons throw and
            // onCreate fails. A successful transaction with any other service type takes the
            // failure branch.
            if (transStatus.equalsIgnoreCase("Transaction Successful!") && serviceType.equalsIgnoreCase("eBilling")) {
                eVisitText.setVisibility(View.GONE);
                scheduleFinish();
                showPaymentSuccess();
            } else if (transStatus.equalsIgnoreCase("Transaction Successful!") && serviceType.equalsIgnoreCase("eVisit")) {
                // Only eVisit shows the extra eVisit details line.
                eVisitText.setVisibility(View.VISIBLE);
                scheduleFinish();
                showPaymentSuccess();
            } else {
                scheduleFinish();
                headerText.setText("Payment Failed");
                helpText.setText("Need Help?");
                helpText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, 0, 0, 0);
                statusImage.setImageResource(R.drawable.ic_baseline_error_24);
                eVisitText.setVisibility(View.GONE);
            }
            // Whatever the label says, the tap only closes this screen.
            helpText.setOnClickListener(view -> finish());
        }
    }

    /**
     * Posts finish to a Handler on the calling thread, here the main thread from onCreate, to run
     * 5000 ms later. Nothing removes the callback, so it still fires after the screen has already
     * been closed by a tap.
     */
    public final void scheduleFinish() {
        Handler handler = new Handler();
        handler.postDelayed(this::finish, 5000L);
    }

    /**
     * This is called only on the success paths, after serviceType has been checked, so serviceType
     * is non-null here; eVisit gets the confirm prompt and every other type gets the summary
     * prompt.
     */
    public final void showPaymentSuccess() {
        headerText.setText("Money Paid");
        if (serviceType.equalsIgnoreCase("eVisit")) {
            helpText.setText("Confirm your eVisit Now");
        } else {
            helpText.setText("View Transaction Summary");
        }

        statusImage.setImageResource(R.drawable.right);
    }
}
