/*
 * Starts an ABHA login from a 14-digit ABHA number. The continue button posts the dash-free number
 * to the authMethods call, with a new ResponseCallback of type 5 as listener. requestOtp then
 * posts the OTP request for the chosen method. Both requests use the activity's progress dialog
 * and one static error listener factory. The queue is the singleton from
 * ResponseCallback.getInstance.
 */
package com.norrodor.sovary.qrscanner.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.norrodor.sovary.qrscanner.AbhaNumberTextWatcher;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.link.PhrLinkRequest;
import com.norrodor.sovary.qrscanner.mobile.CommonUtils;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * ABHA login with a 14-digit ABHA number: the number's auth methods are asked for (reply in
 * ResponseCallback type 5), then an OTP is sent by the preferred method (reply in
 * ApiResponseHandler mode 5, which opens LoginOtpActivity). The linking extras are passed on.
 */
public class LoginWithAbhaNumber extends AppCompatActivity {
    public EditText abhaNumberField;
    public Button continueButton;
    public ProgressDialog progressDialog;
    /** The ABHA number as the gateway returned it. */
    public String selectedYear;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_abhanumber);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        abhaNumberField = findViewById(R.id.editText);
        continueButton = findViewById(R.id.materialContinue);
        abhaNumberField.addTextChangedListener(new AbhaNumberTextWatcher(abhaNumberField));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        continueButton.setOnClickListener(v -> {
            // Dashes are stripped before validation, so a value with three dashes and 14 digits
            // counts as 14.
            String abhaNumber = CommonUtils.getTrimmedText(abhaNumberField).replace("-", "");
            // Only a count below 14 is refused; 15 or more characters also pass.
            if (abhaNumber.length() < 14) {
                abhaNumberField.setError("Health Id Number Should be 14 digits");
                return;
            }
            progressDialog.show();
            // ResponseCallback serves twice here: a new instance is the listener, and getInstance
            // supplies the queue.
            Request request = new ApiRequest(this, "https://gateway.example/hip/phr/registration/abhano/authMethods",
                    new ResponseCallback(this, abhaNumber, 5), errorListener(this), abhaNumber, 11);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
    }

    /** Sends the login OTP for the ABHA number by the given method (MOBILE_OTP or AADHAAR_OTP). */
    public static void requestOtp(LoginWithAbhaNumber activity, String abhaNumber, String authMethod) {
        activity.progressDialog.show();
        // Kind 0 sends the number as abhaNumber and authMethod as loginMethod, in a JSON body.
        Request request = new PhrLinkRequest(activity, "https://gateway.example/hip/phr/login/abhano/init/otp",
                new ApiResponseHandler(activity, authMethod, 5), errorListener(activity), abhaNumber, authMethod, 0);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }

    /**
     * Static so that the static requestOtp can build the same listener; it dismisses the dialog
     * before showing the toast.
     */
    static Response.ErrorListener errorListener(LoginWithAbhaNumber activity) {
        return error -> {
            activity.progressDialog.dismiss();
            error.printStackTrace();
            Toast.makeText(activity, "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
        };
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
