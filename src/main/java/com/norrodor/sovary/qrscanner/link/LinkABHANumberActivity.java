/*
 * Shows a screen where the user enters or confirms an ABHA number and hands the Continue tap to
 * LinkAbhaNumberClickListener, which reads the field and stores it in abhaNumber. The linkWithAbha
 * extra on the launching intent picks the mode. When it is false, the number arrives as an intent
 * extra and the field is locked. The static sendInitOtpRequest builds a PhrLinkRequest for the
 * given activity and login method and queues it through ResponseCallback.
 */
package com.norrodor.sovary.qrscanner.link;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.AbhaNumberTextWatcher;
import com.norrodor.sovary.qrscanner.R;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;

public class LinkABHANumberActivity extends AppCompatActivity {
    public Button continueButton;
    public EditText abhaNumberField;
    public ProgressDialog progressDialog;

    /**
     * Set only by LinkAbhaNumberClickListener when Continue is tapped. The local of the same name
     * in onCreate does not touch it, so it stays null until then.
     */
    public String abhaNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_abhanumber);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        continueButton =  findViewById(R.id.materialContinue);
        abhaNumberField=findViewById(R.id.editText);
        abhaNumberField.addTextChangedListener(new AbhaNumberTextWatcher(abhaNumberField));
        progressDialog=new ProgressDialog(LinkABHANumberActivity.this);
        progressDialog.setMessage("Loading.....");
        // A missing extra reads as false, so the field is locked unless the caller passes true.
        Boolean linkWithAbha= getIntent().getBooleanExtra("linkWithAbha",false);
// In this mode the number comes from the intent and the user cannot edit it. setText still reaches
// the AbhaNumberTextWatcher, because the watcher is added before this call.
if(!linkWithAbha){
    String abhaNumber=getIntent().getStringExtra("abhaNumber");
    abhaNumberField.setFocusable(false);
    abhaNumberField.setFocusableInTouchMode(false);
    abhaNumberField.setClickable(false);
    abhaNumberField.setText(abhaNumber);

}
        continueButton.setOnClickListener(new LinkAbhaNumberClickListener(this));
    }
    @Override
    public final boolean onSupportNavigateUp() {
        finish(); // Finish this activity and return to the previous one
        return true;
    }
    public static void sendInitOtpRequest(LinkABHANumberActivity activity, String linkWithAbha, String loginMethod) {
        com.google.firebase.b.i(activity.getApplicationContext());
        String url = "https://health-api.example/hip/phr/login/abhano/init/otp";

        // linkWithAbha goes both to ApiResponseHandler and to the request itself. The trailing
        // numbers are passed through as given.
        Request request = new PhrLinkRequest(activity, url, new ApiResponseHandler(activity, linkWithAbha,4), new ResponseDispatcher(activity,8), linkWithAbha, loginMethod, 0);
        // Volley starts with a 10000 ms timeout and allows one retry. A backoff multiplier of 1.0
        // adds the current timeout to itself, so the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
