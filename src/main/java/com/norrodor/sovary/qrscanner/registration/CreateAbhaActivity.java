/*
 * Sets up the screen where a number is entered into adharNumberField behind a consent checkbox. It
 * wires the four buttons and the checkbox to listener classes, each of which receives this
 * activity. Those listeners reach the views through the public fields, so the fields must be
 * assigned here before any click can arrive.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.login.ButtonEnableListener;

public class CreateAbhaActivity extends AppCompatActivity {
    public Button continueButton;
    public Button loginWithMobileButton;
    public Button loginWithAbhaNumberButton;
    public EditText adharNumberField;
    public ProgressDialog progressDialog;
    public String adharNumber;
    public Button proceedButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_abhaactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        continueButton = findViewById(IdRes.materialContinue);
        loginWithMobileButton = findViewById(IdRes.loginWithAbhawithMobileNo);
        loginWithAbhaNumberButton = findViewById(IdRes.loginWithAbhabyAbhaNumber);
        adharNumberField = findViewById(IdRes.adhar_mumber);
        // Continue starts disabled, and this method never enables it; that is left to the
        // listeners that receive this activity, such as the checkbox's.
        continueButton.setEnabled(false);
        proceedButton = findViewById(IdRes.materialButton1);
        CheckBox checkBox = findViewById(IdRes.checkBox);
        checkBox.setOnCheckedChangeListener(new ButtonEnableListener(this,3));
        continueButton.setOnClickListener(new ContinueClickListener(this));
        proceedButton.setOnClickListener(new ProceedClickListener(this));
        loginWithMobileButton.setOnClickListener(new LoginMobileClickListener(this));
        loginWithAbhaNumberButton.setOnClickListener( new LoginAbhaNumberClickListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
