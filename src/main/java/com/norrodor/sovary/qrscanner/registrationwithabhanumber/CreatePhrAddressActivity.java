/*
 * Lets the user pick a suggested ABHA address and submit it. onCreate builds the screen and
 * immediately queues a request to the suggestion endpoint. populateSpinner fills the spinner from
 * a JSON array of address strings. PhrCreateClickListener sends the creation request when the scan
 * button is tapped, showing the progress dialog created here.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a2;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class CreatePhrAddressActivity extends AppCompatActivity {
    /**
     * Copies each array element as a string and installs a fresh adapter, replacing any earlier
     * list.
     */
    public static void populateSpinner(CreatePhrAddressActivity value, JSONArray phrArray) {
        // Sized from the array so the indexes match: three addresses give three spinner rows in
        // the same order, and an empty array gives an empty spinner.
        String[] phrItems = new String[phrArray.length()];
        for (int i = 0; i < phrArray.length(); i++) {
            try {
                phrItems[i] = phrArray.getString(i); // Assign the strings to the phrItems array
            } catch (JSONException e) {
                // A failing element is only logged and its slot stays null; the loop goes on with
                // the rest.
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(value, android.R.layout.simple_spinner_item, phrItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        value.phrSpinner.setAdapter(adapter);
        value.phrSpinner.setOnItemSelectedListener(new a2(value,4));
    }

    public Button scanButton;
    public Spinner phrSpinner;
    public String phrAddress;
    public String txnId;

    public ProgressDialog progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_phr_address);
        phrSpinner = (Spinner) findViewById(IdRes.spinnerPhr);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept on the activity so that code holding the activity, such as its listeners and
        // requests, can read it.
        txnId=getIntent().getStringExtra("txnId");
        scanButton = (Button) findViewById(IdRes.btn_scan);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        scanButton.setOnClickListener(new PhrCreateClickListener(this));

        com.google.firebase.b.i(getApplicationContext());
        // Sent from onCreate, so the suggestions are requested again every time the activity is
        // created, including after a recreation.
        Request createPhrAddressRequest=new CreatePhrAddressRequest(this, "https://gateway.example/hip/phr/registration/suggestion",
                new com.google.mlkit.vision.common.internal.b(this,15),
                new com.airbnb.lottie.network.c(this,17),1);
        createPhrAddressRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000,1, 1.0f));
        ResponseCallback.getInstance(this).enqueueRequest(createPhrAddressRequest);


    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
