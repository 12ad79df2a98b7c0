/*
 * Loads address suggestions for a new ABHA registration and lets the user pick one from a spinner.
 * onCreate builds the views, keeps the transaction id from the launching intent, attaches the scan
 * button's listener and enqueues a POST RegistrationRequest through ResponseCallback. The static
 * populatePhrSpinner turns a JSON array of strings into the spinner's entries. Up navigation
 * simply finishes the screen.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;

import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class AbhaRegistrationActivity extends AppCompatActivity {
   public ProgressDialog progressDialog;
   public Button scanButton;
   public String selectedPhr;
   public Spinner phrSpinner;
    /**
     * This is read once in onCreate from the "txnId" extra and is null when the launching intent
     * lacks it.
     */
    public String txnId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_abha_registration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        scanButton = (Button) findViewById(IdRes.btn_scan);
        txnId = getIntent().getStringExtra("txnId");
        phrSpinner = (Spinner) findViewById(IdRes.spinnerPhr);
        // It is only created and given its text here; onCreate never shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        // The listener is attached before the suggestion request goes out, so the button can be
        // pressed while the spinner is still empty.
        scanButton.setOnClickListener(new AbhaRegistrationClickListener(this));

        com.google.firebase.b.i(getApplicationContext());

        // The value 1 equals Volley's Request.Method.POST.
        int method = 1;
        String url = "https://api.health.example/hip/phr/registration/suggestion";
        RegistrationRequest postRequest = new RegistrationRequest(this, url, new MultiPurposeCallback(this, 13), new com.google.firebase.platforminfo.c(this, 12),method);

        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(this).enqueueRequest(postRequest);
    }

    /**
     * Copies each element of t into a string array of the same length and shows it in phrSpinner.
     * An element that throws JSONException leaves a null slot, and an empty array gives an empty
     * spinner. It is static and takes the activity, so callers outside the instance can fill the
     * spinner.
     */
    public static void populatePhrSpinner(AbhaRegistrationActivity activity, JSONArray t) {
        String[] data = new String[t.length()];

        for (int i = 0; i < t.length(); i++){
            try{
                data[i] = t.getString(i);
            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.phrSpinner.setAdapter(adapter);
        // The selection listener is attached after the adapter, so it applies to the new entries.
        activity.phrSpinner.setOnItemSelectedListener(new a2(activity, 3));


    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true tells the support action bar that the Up press was handled.
        finish();
        return true;
    }
}
