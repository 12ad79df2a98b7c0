/*
 * Screen with a health ID field and a scan button, plus a static step that opens
 * AbhaRegistrationResponseActivity for a given profile. openAbhaRegistrationResponse copies the
 * linking extras from this screen's intent: abdmlinkConfirm, crno, mobileno, the hospital code,
 * the linking status and intentForLinking. The next screen can then send the link request without
 * coming back here.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.model.AbhaProfile;
import com.norrodor.sovary.qrscanner.model.AddressDetails;

public class AdharWithProfile extends AppCompatActivity {

    public EditText healthIdField;
    public ProgressDialog progressDialog;
    public String crNumber;
    public String mobileNumber;

    /**
     * abhaProfile must not be null, because its newUser flag is read; finish runs before
     * startActivity, so this screen closes and Back from the result screen does not return to it.
     */
    public static void openAbhaRegistrationResponse(AdharWithProfile adharWithProfile, AbhaProfile abhaProfile, AddressDetails addressDetails) {

        Intent intent = new Intent(adharWithProfile, AbhaRegistrationResponseActivity.class);
        intent.putExtra("ABHA_PROFILE", abhaProfile);
        intent.putExtra("ADDRESS_DETAILS", addressDetails);
        intent.putExtra("NEW_USER", abhaProfile.newUser);
        String adharvalue = adharWithProfile.getIntent().getStringExtra("abdmlinkConfirm");
        String mobilevalue = adharWithProfile.getIntent().getStringExtra("mobileno");
        String crnovalue = adharWithProfile.getIntent().getStringExtra("crno");
        intent.putExtra("mobileno", mobilevalue);
        intent.putExtra("crno", crnovalue);
        intent.putExtra("abdmlinkConfirm",adharvalue);
        intent.putExtra("abdmlinkHosCode", adharWithProfile.getIntent().getStringExtra("abdmlinkHosCode"));
        intent.putExtra("abhaLinkingStatus", adharWithProfile.getIntent().getStringExtra("abhaLinkingStatus"));
        // Defaults to false when the extra is absent, which later keeps the response listener from
        // showing its dialogs.
        intent.putExtra("intentForLinking", adharWithProfile.getIntent().getBooleanExtra("intentForLinking", false));
        adharWithProfile.finish();
        adharWithProfile.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_adhar_with_profile);
        // Enabling the up arrow routes it to onSupportNavigateUp, which only finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        healthIdField = findViewById(IdRes.editHealthId);
        Button openScanner = findViewById(IdRes.btn_scan);

        openScanner.setOnClickListener(new ScanButtonListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
