/*
 * Result screen for a payment. onCreate copies the payer, amount, date, order id, bank id and pay
 * mode from the launching intent into fields and views. It then picks the success or failure look
 * from the "transStatus" extra. Both outcomes post the same delayed task 5,000 ms later and attach
 * one click listener to the help text. Back opens Billing with the hospital code, mobile number
 * and CR number it reads as extras, then closes this screen.
 */
package com.lanrano.aiimsgeneric.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsnagpur.R;

public class PaymentStatus extends AppCompatActivity {
    public String name, crno, amt;

    public String paymode, status, txnid, txndate, banktxnid;
    public TextView fromView, amountView,payModeView, dateView, headerView, orderIdView, bankIdView,helpView;
    public RelativeLayout progressView;
    public ImageView statusImage;
    public PatientSession session;

    public LinearLayout dataLayout;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(PaymentStatus.this, Billing.class);
        Integer hospcode = AppConstants.HOSP_CODE;
        // The code goes out as the String "27916", the form that Billing reads back with
        // getString.
        intent.putExtra("hospcode", "27916");
        intent.putExtra("mobileno", session.getMobileNo());
        intent.putExtra("crno", session.getCrNo());
        startActivity(intent);
        // finish removes this screen from the back stack, so going back from Billing skips the
        // payment result.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_payment_status);
        progressView = (RelativeLayout) findViewById(R.id.progress_view);
        // The session supplies the mobile and CR numbers that onBackPressed puts into its intent.
        session = new PatientSession(PaymentStatus.this, 7);

        dataLayout = (LinearLayout) findViewById(R.id.ll_data);
        headerView = (TextView) findViewById(R.id.tv_header);
        amountView = (TextView) findViewById(R.id.tv_amount);
        dateView = findViewById(R.id.tv_date);
        fromView = findViewById(R.id.tv_from);
        orderIdView = findViewById(R.id.tv_order_id);
        bankIdView = findViewById(R.id.tv_bank_id);
        helpView=findViewById(R.id.tv_help_order_details);
        statusImage = findViewById(R.id.img_status);
        payModeView= findViewById(R.id.tv_pay_mode);

        Intent intent = getIntent();

        if (intent != null) {
            // A missing "fname" or "lname" extra yields null, which string concatenation writes as
            // "null"; for example, fname "A" with no lname gives "A null".
            name = intent.getStringExtra("fname") + " " + intent.getStringExtra("lname");
            intent.getStringExtra("lname");
            amt = intent.getStringExtra("amt");
            crno = intent.getStringExtra("crno");
            status = intent.getStringExtra("transStatus");
            intent.getStringExtra("emailId");
            paymode = intent.getStringExtra("paymode");
            txnid = intent.getStringExtra("txnid");
            txndate = intent.getStringExtra("txndate");
            banktxnid = intent.getStringExtra("banktxnid");
            // Shown as the name followed by the CR number in brackets, e.g. "A B (1234)".
            fromView.setText(name + " (" + crno + ")");
            amountView.setText(amt);
            dateView.setText(txndate);
            CommonUtils.appendAndSetText(new StringBuilder("Order Id: "), txnid, orderIdView);
            CommonUtils.appendAndSetText(new StringBuilder("Bank Id: "), banktxnid, bankIdView);
            CommonUtils.appendAndSetText(new StringBuilder("Payment Mode: "), paymode, payModeView);


            // Matching ignores case, so "success" and "Success" both count as paid; any other
            // value, such as "FAILURE" or "PENDING", takes the failure branch. The extra must be
            // present, because equalsIgnoreCase is called on it.
            if (status.equalsIgnoreCase("SUCCESS")) {
                // Both branches post the same task after 5,000 ms. The Handler is created on the
                // thread running onCreate, the main thread, so the task runs there.
                new Handler().postDelayed(new androidx.activity.m(PaymentStatus.this, 7), 5000);
                headerView.setText("Money Paid");
                helpView.setText("View Transaction Summary");



                statusImage.setImageResource(R.drawable.right);
            } else {
                new Handler().postDelayed(new androidx.activity.m(PaymentStatus.this, 7), 5000);
                headerView.setText("Payment Failed");
                helpView.setText("Need Help?");
                // Only the failure branch puts the error icon at the left of the help text.
                helpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_error_24, 0, 0, 0);
                statusImage.setImageResource(R.drawable.ic_baseline_error_24);

            }
            helpView.setOnClickListener(new com.brentvatne.exoplayer.k(PaymentStatus.this, 4));
        }

    }
}
