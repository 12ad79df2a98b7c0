/*
 * Shows the ABHA addresses handed over in the mappedPhrAddress extra as radio buttons, with the
 * first one checked. Select sends the extra txnId and the checked address to the gateway's login
 * verify call. The reply listener depends on the loginMethod extra, and the dialog stays up until
 * a listener handles the reply. Each radio button's id is its index in addresses, which lets the
 * click handler map the checked button straight back to the address string.
 */
package com.norrodor.sovary.qrscanner.mobile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.example.imeddeskchatbot.Util.MultiPurposeCallback;
import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last step of the ABHA login: one of the account's ABHA addresses (extra mappedPhrAddress, a
 * JSON array) is chosen, and the gateway's token for it opens the profile. The reply is handled by
 * MultiPurposeCallback kind 10 for a mobile login, else by model.d kind 12; errors by
 * platforminfo.c kind 9.
 */
public class SelectAbhaAddressActivity extends AppCompatActivity {
    public RadioGroup radioGroup;
    public Button selectButton, cancelButton;
    public ProgressDialog progressDialog;
    /**
     * Starts as an empty array, so the select handler still has an array to read from if the extra
     * cannot be parsed.
     */
    public JSONArray addresses = new JSONArray();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_show_abha_address2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        radioGroup = findViewById(IdRes.radioGroup);
        selectButton = findViewById(IdRes.btn_success);
        selectButton.setText("Select");
        cancelButton = findViewById(IdRes.btn_cancel);
        ((TextView) findViewById(IdRes.textView)).setText("Select your ABHA address");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        try {
            // A missing extra or malformed JSON ends in the catch below, which leaves the group
            // empty, so Select then only shows the please-select toast.
            addresses = new JSONArray(getIntent().getStringExtra("mappedPhrAddress"));
            for (int i = 0; i < addresses.length(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(addresses.getString(i));
                // The id is the array index. For example, the third address gets id 2, and
                // addresses.getString(2) sends it back in the body.
                radioButton.setId(i);
                radioGroup.addView(radioButton);
            }
            if (addresses.length() > 0) {
                // Checking index 0 means a user who taps Select at once sends the first address;
                // an empty list leaves nothing checked.
                radioGroup.check(0);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        cancelButton.setOnClickListener(v -> finish());
        selectButton.setOnClickListener(v -> {
            int checked = radioGroup.getCheckedRadioButtonId();
            // The group reports -1 when no button is checked, which only happens when the list is
            // empty.
            if (checked < 0) {
                Toast.makeText(this, "Please select an ABHA address", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject body = new JSONObject();
            try {
                body.put("transactionId", getIntent().getStringExtra("txnId"));
                body.put("phrAddress", addresses.getString(checked));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            progressDialog.show();
            // Only the exact value "MOBILE" picks MultiPurposeCallback kind 10; a missing extra or
            // any other value goes to d kind 12.
            Response.Listener listener = "MOBILE".equals(getIntent().getStringExtra("loginMethod"))
                    ? new MultiPurposeCallback(this, 10) : new com.google.mlkit.common.model.d(this, 12);
            Request request = new ApiRequest(this, "https://gateway.example/hip/phr/login/verify/user", listener,
                    new com.google.firebase.platforminfo.c(this, 9), body, -1);
            // A 10-second timeout with one retry and a backoff multiplier of 1.0, so the retry
            // also waits 10 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            ResponseCallback.getInstance(this).enqueueRequest(request);
        });
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
