/*
 * Sets up a verification screen with an input field, a mobile number field and a continue button,
 * whose click goes to VerifyClickListener with this activity. The fields are public and assigned
 * in onCreate so the listener can read them after the layout is set. The up arrow only finishes
 * the screen.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;

public class VarificationActivity extends AppCompatActivity {
    public Button continueButton;
    public EditText inputField;
    public ProgressDialog progressDialog;
    public EditText mobileNumberField;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_varification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        continueButton = findViewById(IdRes.materialContinue);
        inputField = findViewById(IdRes.editText);
        mobileNumberField= findViewById(IdRes.mobile_number);
        continueButton.setOnClickListener(new VerifyClickListener(this));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
