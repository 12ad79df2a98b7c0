/*
 * Shows the mobile-number login step of ABHA creation. It keeps the login button disabled,
 * registers a listener on the checkbox, and makes SendOtpClickListener the button's click handler.
 * Up navigation finishes the screen.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.sovary.qrscanner.IdRes;
import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.login.ButtonEnableListener;

public class CreateAbhaWithMobileNoLogin extends AppCompatActivity {
   public ProgressDialog progressDialog;
   public Button loginButton;
    public EditText mobileNoInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_abha_with_mobile_no_login);
        mobileNoInput = (EditText) findViewById(IdRes.editText);
        loginButton = (Button) findViewById(IdRes.materialLogin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // While disabled, the button delivers no clicks, so SendOtpClickListener cannot run until
        // something re-enables it; the checkbox listener below is the only hook set up here.
        loginButton.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        ((CheckBox) findViewById(IdRes.checkBox)).setOnCheckedChangeListener(new ButtonEnableListener(this, 4));
        // The listener receives the whole activity, so it can read mobileNoInput and use
        // progressDialog directly.
        loginButton.setOnClickListener(new SendOtpClickListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one.
        finish();
        return true;
    }
}
