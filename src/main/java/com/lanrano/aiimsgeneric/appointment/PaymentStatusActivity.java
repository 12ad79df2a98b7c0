/*
 * Shows the outcome of a payment whose details arrive as extras on the launching Intent, with the
 * appointment itself passed as a Serializable extra. onCreate fills the amount, date, origin,
 * order id and bank id views. When the status extra is "Success" in any letter case, it shows the
 * progress view, hides the data layout and enqueues an appointment booking request built from the
 * appointment fields and the client transaction id, whose responses go to
 * PaymentResponseListener2. Any other status shows failure text and opens a help bottom sheet
 * after five seconds, or when the help text is tapped. Both the status extra and the appointment
 * extra must be present, because neither is null-checked before use.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PaymentStatusActivity extends AppCompatActivity {

    public TextView dateView;
    public TextView amountView;
    public TextView orderIdView;
    public TextView headerView;
    public TextView bankIdView;
    public RelativeLayout progressLayout;
    public TextView helpView;
    public TextView fromView;

    /**
     * Copied from Intent extras in onCreate; spRespStatus is read again later by the help click
     * listener, so it must stay set for the activity's lifetime.
     */
    public String spRespStatus;
    public String transDate;
    public String amountText;
    public String bankTxnId;
    public String clientTxId;
    public String brideLiaTxId;
    public String emptyText = "";
    /**
     * Dereferenced in onCreate without a null check, so the caller must put an
     * "appointmentDetails" extra on the Intent.
     */
    public AppointmentDetails appointmentDetails;
    public LinearLayout dataLayout;
    public ImageView statusImage;
    public String paymentType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);

        progressLayout = findViewById(R.id.progress_view);
        appointmentDetails = (AppointmentDetails) getIntent().getSerializableExtra("appointmentDetails");
        dataLayout = findViewById(R.id.ll_data);

        headerView = findViewById(R.id.tv_header);
        amountView = findViewById(R.id.tv_amount);
        dateView = findViewById(R.id.tv_date);
        fromView = findViewById(R.id.tv_from);
        orderIdView = findViewById(R.id.tv_order_id);
        bankIdView = findViewById(R.id.tv_bank_id);
        helpView = findViewById(R.id.tv_help_order_details);
        statusImage = findViewById(R.id.img_status);

        Intent paymentIntent = getIntent();

        if (paymentIntent != null) {
            String firstName = paymentIntent.getStringExtra("firstName");
            String email = paymentIntent.getStringExtra("email");
            String mobile = paymentIntent.getStringExtra("mobileNo");
            transDate = paymentIntent.getStringExtra("transDate");
            spRespStatus = paymentIntent.getStringExtra("spRespStatus");
            String payMode = paymentIntent.getStringExtra("payMode");
            brideLiaTxId = paymentIntent.getStringExtra("BrideLiaTxId");
            clientTxId = paymentIntent.getStringExtra("ClientTxId");
            bankTxnId = paymentIntent.getStringExtra("bankTxnId");
            paymentIntent.getStringExtra("amount");
            String orgTxnAmount = paymentIntent.getStringExtra("orgTxnAmount");
            // The shown amount comes from "orgTxnAmount", so an extra of "500" displays as "₹
            // 500", and a missing extra displays as "₹ null".
            amountText = "₹ "+orgTxnAmount;
            paymentType = paymentIntent.getStringExtra("paymentType");

            // Joins three appointment fields, so values A, B and C display as "A B (C)".
            fromView.setText(appointmentDetails.phhospcode+" "+appointmentDetails.em_cat+" ("+appointmentDetails.contactaddress+")");
            amountView.setText(amountText);
            dateView.setText(transDate);
            CommonUtils.appendAndSetText(new StringBuilder("Order Id : "), clientTxId, orderIdView);
            CommonUtils.appendAndSetText(new StringBuilder("Bank Id : "), bankTxnId, bankIdView);

            // A null status throws here; the comparison ignores case, so "SUCCESS" and "success"
            // both take the booking path.
            if (spRespStatus.equalsIgnoreCase("Success")) {
                // The progress view stays visible and the data hidden while the booking request is
                // outstanding, because the response only arrives later through the listeners.
                progressLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                headerView.setText("Money Paid");
                helpView.setText("View Appointment Summary");
                statusImage.setImageResource(R.drawable.right);

                AppointmentDetails details = appointmentDetails;
                String phhospcode = details.phhospcode;
                String phspecode = details.phspecode;
                String em_cat = details.em_cat;
                String phunitcode = details.phunitcode;
                String scheduleid = details.scheduleid;
                String para_payment_no = details.para_payment_no;
                String para_payment_date = details.para_payment_date;
                String bank_code = details.bank_code;
                String ref_no = details.ref_no;
                String amount = details.amount;
                String registration_No = details.registration_No;
                String relation_code_Reg = details.relation_code_Reg;
                String toDate = details.toDate;
                String relation_code = details.relation_code;
                String mobile_no = details.mobile_no;
                String prohospcode = details.prohospcode;
                String proremcode = details.proremcode;
                String prospecode = details.prospecode;
                String email_id = details.email_id;
                String bookingNote = details.bookingNote;
                String para_login_UserId = details.para_login_UserId;
                String contactaddress = details.contactaddress;
                String patname = details.patname;
                String crno = details.crno;
                String splPara = details.splPara;

                progressLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);

                // The part after '#' in the relation code decides which suffix is sent
                String relationSuffix;
                // Worked cases: "12#3" gives suffix "3", length 1, so the result is "12#3#"
                // followed by splPara. "12#34" gives "12#34#7". "12" has no '#', so it uses
                // splPara. A value whose only '#' is at the end leaves no second split element and
                // throws.
                if (relation_code_Reg.contains("#")) {
                    relationSuffix = relation_code_Reg.split("#")[1];
                } else {
                    relationSuffix = "0";
                }
                String relationParam;
                if (relationSuffix.equalsIgnoreCase("0") || relationSuffix.length() <= 1) {
                    relationParam = relation_code_Reg + "#" + splPara;
                } else {
                    relationParam = relation_code_Reg + "#" + "7";
                }

                // Both listener arguments are separate PaymentResponseListener2 instances bound to
                // this activity, and the client transaction id from the payment is passed along
                // with the appointment fields.
                AppointmentBookingRequest appointmentblockrequest = new AppointmentBookingRequest(this, AppConstants.appointmentBookingUrl, new PaymentResponseListener2(this),
                        new PaymentResponseListener2(this), phhospcode, phspecode, em_cat, para_payment_no, para_payment_date, para_login_UserId, ref_no, bank_code, prospecode, amount, scheduleid, phunitcode,
                        registration_No, mobile_no, email_id, bookingNote, prohospcode, proremcode, relationParam, toDate, relation_code, contactaddress, "1", patname, crno, clientTxId, 1);
               // This Volley policy gives a 50,000 ms timeout and one retry, and the 1.0
               // multiplier keeps the retry on the same timeout.
               appointmentblockrequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
                // onCreate returns right after queuing, and whatever follows the booking is left
                // to the listener classes.
                ApiResponseHandler.getInstance(this).enqueue(appointmentblockrequest);

            } else {
                // The no-argument Handler posts to the looper of the thread running onCreate. The
                // isFinishing check stops the dialog from opening on an activity that is already
                // closing during the five-second wait.
                new Handler().postDelayed(() -> { if (!isFinishing()) showFailedDialog(); } , 5000);
                headerView.setText("Payment Failed");
                helpView.setText("Need Help?");
                helpView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_baseline_error_24, 0, 0, 0);
                statusImage.setImageResource(R.drawable.ic_baseline_error_24);

            }

            // A tap only acts on a failed payment; on success, the "View Appointment Summary" text
            // has no action here.
            helpView.setOnClickListener(v -> {
                if (!spRespStatus.equalsIgnoreCase("Success")) {
                    showFailedDialog();
                }
            });

        }
    }

    /**
     * Each call builds and shows a new bottom sheet, so the delayed timer and a help tap can each
     * open one.
     */
    public final void showFailedDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        mBottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.appointment_failed_dialog, null));
        // The sheet's container is looked up by id and cast to FrameLayout before its behaviour
        // state is set; if the lookup returned null, this line would throw.
        BottomSheetBehavior.from((FrameLayout) mBottomSheetDialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet)).setState(3);
        mBottomSheetDialog.setCancelable(true);
        TextView helpTextView = mBottomSheetDialog.findViewById(R.id.tv_transaction_message);

        // The home button's click handling is delegated to PaymentStatusClickListener, which
        // receives this activity, the dialog and the value 2.
        mBottomSheetDialog.findViewById(R.id.btn_home).setOnClickListener(new PaymentStatusClickListener(this,mBottomSheetDialog, 2));

        SpannableString s = new SpannableString(this.getText(R.string.appointment_failed_nag));
        // Email addresses in the string resource become clickable spans, but a tap only reaches
        // them once the view has a LinkMovementMethod.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);

        helpTextView.setText(s);
        helpTextView.setMovementMethod(LinkMovementMethod.getInstance());
        helpTextView.setText(s);
        mBottomSheetDialog.show();
    }

}
