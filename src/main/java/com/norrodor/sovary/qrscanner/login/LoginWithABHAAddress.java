/*
 * Starts an ABHA login from an ABHA address in two network steps. The continue button posts the
 * address to the authMethods call. The static requestOtp, reached with the chosen auth method,
 * posts the OTP request whose reply goes to ResponseHandler mode 4. Both steps share the
 * activity's progress dialog and a 10 s, one-retry policy. The two other buttons open the ABHA
 * number and mobile login screens, copying every extra this screen received.
 */
package com.norrodor.sovary.qrscanner.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.example.aiims_rx_creation.util.ResponseHandler;
import com.google.mlkit.common.internal.model.a_2;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.mobile.LoginWithMobile;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ABHA login. With an ABHA address (prefilled from the abhaAddress extra) the address's auth
 * methods are asked for (model.internal.a_2 kind 4), the login OTP is sent by the preferred one
 * and LoginOtpActivity follows (aiims_rx_creation ResponseHandler mode 4); the two other buttons log in with the ABHA
 * number or a mobile number instead. Every extra received (mobileno, crno, abdmlinkConfirm,
 * abdmlinkHosCode, abhaLinkingStatus, patdetailurl, Fname, Lname, Address, GenderCode,
 * intentForLinking) is passed on.
 */
public class LoginWithABHAAddress extends AppCompatActivity {
    public EditText abhaAddressField;
    public Button continueButton;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_abha_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        abhaAddressField = findViewById(R.id.editText);
        continueButton = findViewById(R.id.materialContinue);
        String abhaAddress = getIntent().getStringExtra("abhaAddress");
        // Only a present extra prefills the field; otherwise the layout's text stays.
        if (abhaAddress != null) {
            abhaAddressField.setText(abhaAddress);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        continueButton.setOnClickListener(v -> {
            String address = CommonUtils.getTrimmedText(abhaAddressField);
            // The check runs on trimmed text, so an address of only spaces is refused before any
            // dialog or request.
            if (address.isEmpty()) {
                abhaAddressField.setError("Please enter your ABHA address");
                return;
            }
            progressDialog.show();
            // A JSONException on put is only printed, and the request still goes out.
            JSONObject body = new JSONObject();
            try {
                body.put("phrAddress", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The address's auth methods (reply in model.internal.a_2 kind 4, which calls requestOtp).
            Request request = new ApiRequest(this, "https://gateway.example/hip/phr/login/phrAddress/authMethods",
                    new a_2(this, address, 4), new com.google.mlkit.common.model.d(this, 11), body, -1);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
        ((Button) findViewById(R.id.loginWithAbhabyAbhaNumber)).setOnClickListener(v -> open(LoginWithAbhaNumber.class));
        ((Button) findViewById(R.id.loginWithAbhawithMobileNo)).setOnClickListener(v -> open(LoginWithMobile.class));
    }

    /** Sends the login OTP for the ABHA address by the given method. */
    public static void requestOtp(LoginWithABHAAddress activity, String address, String authMethod) {
        // The dialog is shown here as well, since requestOtp is a separate entry point outside the
        // continue click.
        activity.progressDialog.show();
        // The reply's transactionId opens LoginOtpActivity (aiims_rx_creation ResponseHandler mode 4).
        Request request = new PhrLinkRequest(activity, "https://gateway.example/hip/phr/login/abhano/init/otp",
                new ResponseHandler(4, activity, authMethod), new com.google.mlkit.common.sdkinternal.b(activity, 11), address, authMethod, 0);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }

    private void open(Class<?> screen) {
        // putExtras copies all of this screen's extras, so linking data reaches the next screen
        // unchanged.
        startActivity(new Intent(this, screen).putExtras(getIntent()));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
