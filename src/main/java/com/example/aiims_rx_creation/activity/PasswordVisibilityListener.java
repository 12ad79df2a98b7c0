/*
 * Switches the login password field between masked and readable text on each click. The activity's
 * loginInProgress flag serves as the record of whether the text is currently shown, and the toggle
 * icon is swapped to match.
 */
package com.example.aiims_rx_creation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.aiims_rx_creation.R;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final LoginDrDesk activity;

    public PasswordVisibilityListener(LoginDrDesk loginDrDesk) {
        this.activity = loginDrDesk;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginDrDesk loginDrDesk = this.activity;
        boolean passwordShown = loginDrDesk.loginInProgress;
        EditText editText = loginDrDesk.passwordField;
        ImageView imageView = loginDrDesk.passwordToggleImage;
        // 129: hidden password input, 145: visible password input
        if (passwordShown) {
            editText.setInputType(129);
            imageView.setImageResource(R.drawable.eye);
        } else {
            editText.setInputType(145);
            imageView.setImageResource(R.drawable.hidden);
        }
        // The flag is flipped only after the field changes, so the next click takes the other
        // branch.
        loginDrDesk.loginInProgress = !loginDrDesk.loginInProgress;
        EditText passwordField = loginDrDesk.passwordField;
        // The cursor is put after the last character so the user keeps typing at the end after the
        // switch.
        passwordField.setSelection(passwordField.getText().length());
    }
}
