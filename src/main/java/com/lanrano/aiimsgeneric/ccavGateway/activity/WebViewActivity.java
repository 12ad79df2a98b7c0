/*
 * Starts a payment by sending a Volley request built from the launching Intent's access_code,
 * order_id and rsa_key_url extras. If the request fails, it shows an error dialog that closes the
 * screen. Back navigation leads to the login screen. A static helper forwards the transaction's
 * details to PaymentStatusActivity and closes the given activity.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.appointment.PaymentStatusActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsnagpur.R;

import kotlin.reflect.g0;

public class WebViewActivity extends AppCompatActivity {
    public String pendingValue;
    public Intent intent;
    public String merchantParam4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        new PatientSession(this, 7);
        intent = getIntent();
        // Read through getIntent() directly, which returns the same Intent that is stored in the
        // intent field.
        merchantParam4 = getIntent().getStringExtra("merchant_param4");

        String accessCode = intent.getStringExtra("access_code");
        String transactionID = intent.getStringExtra("order_id");
        com.payu.gpay.utils.b.z(this);
        String rsaKey = intent.getStringExtra("rsa_key_url");
        Request<?> req = new PhrLinkRequest(this, rsaKey,
                new com.google.mlkit.common.sdkinternal.b(this, 27),
                volleyError -> {
                    try {
                        // volleyError.getMessage() can be null, and showErrorDialog calls contains
                        // on its argument, so a failure there is caught and the dialog is retried
                        // with the thrown exception's own message.
                        showErrorDialog(volleyError.getMessage());
                    } catch (Exception e) {
                        showErrorDialog(e.getMessage());
                    }
                }, accessCode, transactionID, 5);

        // DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count and a
        // backoff multiplier. With 1.0f each retry adds the current timeout to itself, so 30000 ms
        // becomes 60000 ms on the first retry.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        com.google.firebase.b.i(this).add(req);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.patient_toolbar_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 16908332:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first; after it, the login screen is started and this
        // activity is finished, so back leads to the login screen.
        super.onBackPressed();
        this.startActivity(new Intent(this, LoginMainScreenActivity.class));
        this.finish();
    }

    /**
     * The pattern matches a newline, so line breaks are removed rather than replaced:
     * Timeout\nRetry becomes TimeoutRetry. A null message throws at the contains check. Pressing
     * OK closes both the dialog and this activity.
     */
    public final void showErrorDialog(String message) {
        AlertDialog alertDialog = (new AlertDialog.Builder(this)).create();
        alertDialog.setTitle("Error!!!");
        if (message.contains("\n")) {
            message = message.replaceAll("\\\n", "");
        }
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        alertDialog.show();
    }

    /**
     * Each string passes through g0.g before being stored under its key, the appointment details
     * go in as they are, and paymentType is fixed to 1. The given activity is finished right after
     * the status screen starts, so back does not return to it.
     */
    public static void startPaymentStatus(WebViewActivity activity, String firstName, String lastName, String email, String mobileNo, String transDate, String spRespStatus, String payMode, String brideLiaTxId, String clientTxId, String amount, String orgTxnAmount, AppointmentDetails patientModel) {
        Intent intent = new Intent(activity, PaymentStatusActivity.class);
        intent.putExtra("firstName", g0.g(firstName));
        intent.putExtra("lastName", g0.g(lastName));
        intent.putExtra("email", g0.g(email));
        intent.putExtra("mobileNo", g0.g(mobileNo));
        intent.putExtra("transDate", g0.g(transDate));
        intent.putExtra("spRespStatus", g0.g(spRespStatus));
        intent.putExtra("payMode", g0.g(payMode));
        intent.putExtra("BrideLiaTxId", g0.g(brideLiaTxId));
        intent.putExtra("ClientTxId", g0.g(clientTxId));
        intent.putExtra("amount", g0.g(amount));
        intent.putExtra("orgTxnAmount", g0.g(orgTxnAmount));
        intent.putExtra("appointmentDetails", patientModel);
        intent.putExtra("paymentType", "1");
        activity.startActivity(intent);
        activity.finish();
    }
}
