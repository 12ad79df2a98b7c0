/*
 * Holds the views of the new-password layout, each set once by the constructor: two password
 * fields with a save button, a header block, and a CardView overlay holding a dots-loading circle.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

/** The views of activity_create_new_pass, found by the screen that inflates it. */
public final class ActivityCreateNewPassBinding {
    public final RelativeLayout rootLayout;
    public final TextView appNameTextView;
    public final EditText confirmPasswordEditText;
    public final TextView crTv;
    public final TextView crTv2;
    public final TextView doctorLoginTextView;
    public final LinearLayout headerContainer;
    /**
     * The binding only holds the overlay and its loadingWavy animation; it never shows or hides
     * them itself.
     */
    public final CardView loaderOverlay;
    public final LoadingCircleFady loadingWavy;
    public final TextView locationTextView;
    public final ImageView logoImageView;
    public final EditText newPassswordEditText;
    public final Button saveButton;

    /**
     * Arguments bind by position. Six TextViews and the two EditTexts share types, so an
     * out-of-order call still compiles but could make the confirmation field stand in for
     * newPassswordEditText.
     */
    public ActivityCreateNewPassBinding(RelativeLayout rootLayout, TextView appNameTextView, EditText confirmPasswordEditText, TextView crTv, TextView crTv2, TextView doctorLoginTextView, LinearLayout headerContainer, CardView loaderOverlay, LoadingCircleFady loadingWavy, TextView locationTextView, ImageView logoImageView, EditText newPassswordEditText, Button saveButton) {
        this.rootLayout = rootLayout;
        this.appNameTextView = appNameTextView;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.crTv = crTv;
        this.crTv2 = crTv2;
        this.doctorLoginTextView = doctorLoginTextView;
        this.headerContainer = headerContainer;
        this.loaderOverlay = loaderOverlay;
        this.loadingWavy = loadingWavy;
        this.locationTextView = locationTextView;
        this.logoImageView = logoImageView;
        this.newPassswordEditText = newPassswordEditText;
        this.saveButton = saveButton;
    }
}
