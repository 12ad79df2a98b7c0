/*
 * Builds the new-password screen by binding its layout by hand and wiring the save button.
 * onCreate inflates activity_create_new_pass and looks up twelve required views in a fixed order.
 * If any is absent, it stops with a NullPointerException naming the first one. When all are found,
 * it wraps them with the root in ActivityCreateNewPassBinding, makes the root the content view and
 * attaches a click listener to the save button. No password handling happens in this class itself.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.databinding.ActivityCreateNewPassBinding;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public class CreateNewPassActivity extends AppCompatActivity {
    /**
     * Set only once every required view is found; it stays null if onCreate throws.
     */
    public ActivityCreateNewPassBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the view stays detached until setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_create_new_pass, null, false);

        // Bind the views; a missing required view ends in an exception below
        int missingId = R.id.appNameTextView;
        // missingId is updated before each lookup, so the final exception names the view that was
        // actually absent, such as loadingWavy when the layout lacks that id.
        TextView appNameTextView = (TextView) view.findViewById(missingId);
        if (appNameTextView != null) {
            missingId = R.id.confirmPasswordEditText;
            EditText confirmPasswordEditText = (EditText) view.findViewById(missingId);
            if (confirmPasswordEditText != null) {
                missingId = R.id.crTv;
                TextView crTv = (TextView) view.findViewById(missingId);
                if (crTv != null) {
                    missingId = R.id.crTv2;
                    TextView crTv2 = (TextView) view.findViewById(missingId);
                    if (crTv2 != null) {
                        missingId = R.id.doctorLoginTextView;
                        TextView doctorLoginTextView = (TextView) view.findViewById(missingId);
                        if (doctorLoginTextView != null) {
                            missingId = R.id.headerContainer;
                            LinearLayout headerContainer = (LinearLayout) view.findViewById(missingId);
                            if (headerContainer != null) {
                                missingId = R.id.loaderOverlay;
                                CardView loaderOverlay = (CardView) view.findViewById(missingId);
                                if (loaderOverlay != null) {
                                    missingId = R.id.loadingWavy;
                                    // The cast fails if the layout places a view type other than
                                    // LoadingCircleFady under this id.
                                    LoadingCircleFady loadingWavy = (LoadingCircleFady) view.findViewById(missingId);
                                    if (loadingWavy != null) {
                                        missingId = R.id.locationTextView;
                                        TextView locationTextView = (TextView) view.findViewById(missingId);
                                        if (locationTextView != null) {
                                            missingId = R.id.logoImageView;
                                            ImageView logoImageView = (ImageView) view.findViewById(missingId);
                                            if (logoImageView != null) {
                                                missingId = R.id.newPassswordEditText;
                                                // The id constant is spelled newPassswordEditText,
                                                // so the layout must use that exact spelling for
                                                // this lookup to succeed.
                                                EditText newPasswordEditText = (EditText) view.findViewById(missingId);
                                                if (newPasswordEditText != null) {
                                                    missingId = R.id.save_Button;
                                                    Button saveButton = (Button) view.findViewById(missingId);
                                                    if (saveButton != null) {
                                                        // The inflated root is cast to RelativeLayout, so a
                                                        // layout with a different root type throws
                                                        // ClassCastException before any content is set.
                                                        binding = new ActivityCreateNewPassBinding((RelativeLayout) view,
                                                                appNameTextView, confirmPasswordEditText, crTv, crTv2,
                                                                doctorLoginTextView, headerContainer, loaderOverlay, loadingWavy,
                                                                locationTextView, logoImageView, newPasswordEditText, saveButton);
                                                        // The switch has only a default branch, so
                                                        // setContentView always runs here.
                                                        switch (0){
                                                            default:
                                                                setContentView((RelativeLayout) binding.rootLayout);
                                                        }
                                                        ((Button) binding.saveButton).setOnClickListener(new com.brentvatne.exoplayer.k(this, 14));
                                                        // Returning here keeps the code from reaching the
                                                        // throw at the end.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the recorded id into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }



}
