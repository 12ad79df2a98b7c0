/*
 * Holds the views of the staff login layout, each set once by the constructor: username and
 * password fields, the passwordToggleImageView image, a continue button and a forgot-password
 * text, under a header of logo and text views.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of activity_login_dr_desk, found by the screen that inflates it. */
public final class ActivityLoginDrDeskBinding {
    public final RelativeLayout rootView;
    public final TextView appNameTextView;
    public final Button continueButton;
    public final TextView crTv;
    public final TextView doctorLoginTextView;
    public final TextView forgotPasswordTextView;
    public final LinearLayout headerContainer;
    public final TextView locationTextView;
    public final ImageView logoImageView;
    public final EditText passwordEditText;
    public final ImageView passwordToggleImageView;
    public final TextView passwordTv;
    public final EditText usernameEditText;

    /**
     * Arguments bind by position. Six of the thirteen are TextViews and two are EditTexts, so
     * swapping usernameEditText and passwordEditText in a call compiles but makes each field act
     * as the other.
     */
    public ActivityLoginDrDeskBinding(RelativeLayout rootView, TextView appNameTextView, Button continueButton, TextView crTv, TextView doctorLoginTextView, TextView forgotPasswordTextView, LinearLayout headerContainer, TextView locationTextView, ImageView logoImageView, EditText passwordEditText, ImageView passwordToggleImageView, TextView passwordTv, EditText usernameEditText) {
        this.rootView = rootView;
        this.appNameTextView = appNameTextView;
        this.continueButton = continueButton;
        this.crTv = crTv;
        this.doctorLoginTextView = doctorLoginTextView;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.headerContainer = headerContainer;
        this.locationTextView = locationTextView;
        this.logoImageView = logoImageView;
        this.passwordEditText = passwordEditText;
        this.passwordToggleImageView = passwordToggleImageView;
        this.passwordTv = passwordTv;
        this.usernameEditText = usernameEditText;
    }
}
