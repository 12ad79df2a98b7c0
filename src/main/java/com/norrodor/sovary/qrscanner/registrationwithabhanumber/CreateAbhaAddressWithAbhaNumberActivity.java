/*
 * Screen where a user starts ABHA address creation by entering an ABHA number. onCreate attaches
 * an AbhaNumberTextWatcher to the number field, a ButtonEnableListener to the checkbox and
 * AbhaNumberSubmitListener to submit. The submit listener then reads and writes this activity's
 * public fields. The static requestInitOtp queues the OTP initiation request for a chosen
 * authentication method.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.AbhaNumberTextWatcher;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.norrodor.sovary.qrscanner.login.ButtonEnableListener;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

public class CreateAbhaAddressWithAbhaNumberActivity extends AppCompatActivity {
    /**
     * Works only from its arguments, so callers pass the number and method explicitly instead of
     * relying on the abhaNumber field; the activity supplies context and callbacks.
     */
    public static void requestInitOtp(CreateAbhaAddressWithAbhaNumberActivity value, String healthNumber, String authMethod) {
        com.google.firebase.b.i(value.getApplicationContext());
        Request stringRequest = new PhrLinkRequest(
                value, "https://gateway.example/hip/phr/registration/abhano/init/otp",
                new MultiPurposeCallback(value,14),
                new com.google.firebase.platforminfo.c(value,13),
                authMethod,
                healthNumber, 2
        );
        // A 10 s first timeout with one retry at 20 s, since the multiplier 1.0 doubles the
        // timeout once.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(value).enqueueRequest(stringRequest);
    }

    public EditText abhaNumberInput;
    public Button submitButton;
    public ProgressDialog progressDialog;
    /**
     * Overwritten by the submit listener on every tap, valid input or not.
     */
    public String abhaNumber;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_abha_address_with_abha_number);
        abhaNumberInput = (EditText) findViewById(IdRes.editText);
        abhaNumberInput.addTextChangedListener(new AbhaNumberTextWatcher(abhaNumberInput));
        submitButton = (Button) findViewById(IdRes.materialLogin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Submit starts disabled, and nothing in this class re-enables it.
        submitButton.setEnabled(false);
        // Created once here because the submit listener shows this same dialog and needs it to
        // exist before the first tap.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        ((CheckBox) findViewById(IdRes.checkBox)).setOnCheckedChangeListener(
                new ButtonEnableListener(this, 5)
        );
        submitButton.setOnClickListener(new AbhaNumberSubmitListener(this));
    }
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
