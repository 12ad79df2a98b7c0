/*
 * Runs the patient wallet screen. onCreate shows the session's CR number and name and sends two
 * GET requests. The wallet-details request goes to PatientWalletResponseHandler mode 0, which
 * stores balance and patWalletAccNo and shows the balance; the patient-details request goes to
 * DispatchHandler. Amount chips prefill rechargeAmountField, the recharge button sends a recharge
 * request for patWalletAccNo, and the transaction-history card opens PWPassbook with that account
 * number. Recharge and passbook both read patWalletAccNo, which stays "" until the wallet-details
 * reply has been handled.
 */
package com.lanrano.aiimsgeneric.patientWallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.chip.Chip;

import java.util.Objects;

import net.bohush.geometricprogressview.GeometricProgressView;

public class PatientWallet extends AppCompatActivity implements View.OnClickListener {
    public PatientSession patientSession;
    public TextView balanceView;
    public TextView crNoView;
    public TextView nameView;
    public EditText rechargeAmountField;
    public Button rechargeButton;
    public Chip amount100Chip;
    public Chip amount200Chip;
    public Chip amount500Chip;
    public Chip amount1000Chip;
    public GeometricProgressView progressView;
    /**
     * hospCode is replaced in onCreate; balance and patWalletAccNo are replaced by
     * PatientWalletResponseHandler on a status-1 reply.
     */
    public String hospCode = "";
    public String balance = "0";
    public String patWalletAccNo = "";
    public CardView transactionHistoryCard;
    public String pendingReference;
    public String pendingTransactionNo;
    public String pendingReceipt;
    /**
     * Path segment in the wallet-details URL; PWPassbook uses "4" at the same place.
     */
    public final String walletType = "2";

    @Override
    public final void onPointerCaptureChanged(final boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_wallet);

        final Toolbar toolbar = findViewById(R.id.patient_toolbar);

        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Instantiate patient session object
        patientSession = new PatientSession(this, 7);

        // Get patient details from bundle (previous activity)
        final Bundle b = getIntent().getExtras();

        // With extras, hospCode comes from "hospcode" and is null if that key is absent; without
        // extras it falls back to "27916". Only the recharge URL reads hospCode, while the two
        // requests below put "27916" in directly.
        if(b!=null) {
            final String crNo = b.getString("crno");

            hospCode = b.getString("hospcode");

            final String mobileNo = b.getString("mobileno");
        }
        else {
            final String crNo = patientSession.getCrNo();
            hospCode = "27916";

            final String mobileNo = patientSession.getMobileNo();
        }

        balanceView = findViewById(R.id.balance);
        crNoView = findViewById(R.id.cr);
        nameView = findViewById(R.id.name);
        rechargeAmountField = findViewById(R.id.recharge);
        amount100Chip = findViewById(R.id.amtchip1);
        amount200Chip = findViewById(R.id.amtchip2);
        amount500Chip = findViewById(R.id.amtchip3);
        amount1000Chip = findViewById(R.id.amtchip4);
        progressView = findViewById(R.id.progress_view);
        transactionHistoryCard = findViewById(R.id.transactiohistorycard);
        rechargeButton = findViewById(R.id.btn_rechargewallet);
        // The activity is its own listener, and onClick tells the recharge button apart by
        // identity.
        rechargeButton.setOnClickListener(this);

        crNoView.setText(patientSession.getCrNo());
        nameView.setText(patientSession.getPatientName());

        // Hitting the wallet details URL
        final StringRequest stringRequest = new StringRequest(0,
                AppConstants.PATIENT_WALLET_URL + "27916/" + walletType + "/" + patientSession.getCrNo(),
                new PatientWalletResponseHandler(this, 0), new PatientWalletResponseHandler(this, 1));
        // Request timeout and retry policy
        final DefaultRetryPolicy policy = new DefaultRetryPolicy(500000, 1, 1.0f);
        // This is a 500000 ms timeout, one retry and backoff 1.0. Error mode 1 behaves the same as
        // any other mode in PatientWalletResponseHandler.onErrorResponse.
        stringRequest.setRetryPolicy(policy);
        ApiResponseHandler.getInstance(this).enqueue(stringRequest);

        // Hitting the patient details URL
        final StringRequest transactionRequestapi = new StringRequest(0,
                AppConstants.PATIENT_DETAILS_URL +
                        patientSession.getCrNo() + "&hospcode=27916&mobileno=" + patientSession.getMobileNo(),
                new DispatchHandler(this,2), new com.google.firebase.platforminfo.c(this,27));
        // The patient-details request gets a 50000 ms timeout, a tenth of the other requests'
        // timeout.
        final DefaultRetryPolicy policy2 = new DefaultRetryPolicy(50000, 1, 1.0f);
        transactionRequestapi.setRetryPolicy(policy2);
        ApiResponseHandler.getInstance(this).enqueue(transactionRequestapi);

        // The chips only set the field's text to 100, 200, 500 or 1000; the user can still edit it
        // before recharging.
        amount100Chip.setOnClickListener(new Amount100ClickListener(this));
        amount200Chip.setOnClickListener(new Amount200ClickListener(this));
        amount500Chip.setOnClickListener(new Amount500ClickListener(this));
        amount1000Chip.setOnClickListener(new Amount1000ClickListener(this));
        // PassbookClickListener reads patWalletAccNo at click time, so it passes the real account
        // number only once the wallet-details reply has set it.
        transactionHistoryCard.setOnClickListener(new PassbookClickListener(this));
    }@Override
     public void onClick(final View view) {
        if (view == rechargeButton) {
            final String amountstr = rechargeAmountField.getText().toString();

            // Only emptiness is checked; any non-empty text goes on to the request.
            if(TextUtils.isEmpty(amountstr)) {
                rechargeAmountField.setError("Please Enter Recharge Amount");
                rechargeAmountField.requestFocus();
            }
            else {
                // Hitting Recharge Wallet URL
                final StringRequest requestWallet = new StringRequest(0,
                        AppConstants.WALLET_RECHARGE_URL + patWalletAccNo + "&hospcode=" + hospCode,
                        new androidx.fragment.app.f(14,
                        this, patWalletAccNo), new PatientWalletResponseHandler(this, 2));
                // Same 500000 ms timeout and single retry as the wallet-details request.
                final DefaultRetryPolicy policy2 = new DefaultRetryPolicy(500000, 1, 1.0f);
                requestWallet.setRetryPolicy(policy2);
                // Success is passed to androidx.fragment.app.f along with patWalletAccNo. Failures
                // reach PatientWalletResponseHandler mode 2, whose onErrorResponse treats it like
                // any other mode.
                ApiResponseHandler.getInstance(this).enqueue(requestWallet);
            }
        }
     }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.patient_toolbar_menu, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Up opens LoginMainScreenActivity and then finishes this activity, whereas PWPassbook
        // only finishes.
        if (item.getItemId() == android.R.id.home) {
            // app icon in action bar clicked; go home
            final Intent intent = new Intent(PatientWallet.this, LoginMainScreenActivity.class);
            startActivity(intent);
            // close this activity
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
