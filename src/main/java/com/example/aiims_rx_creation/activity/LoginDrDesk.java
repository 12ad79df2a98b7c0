/*
 * Login screen for the desk app that either sends a logged-in user straight to a role dashboard or
 * shows the username and password form. onCreate inflates the layout, checks every required view
 * in turn, builds the binding and throws if any view is absent. It then reads the saved session
 * and may start another activity and finish. Otherwise it attaches the click listeners that drive
 * the form. showProgress and hideProgress must be called in pairs, because each one also changes
 * whether the window accepts touches; sendVolleyRequest queues the login POST.
 */
package com.example.aiims_rx_creation.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.BioMedicalWaste.BmwDashboardActivity;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.NurseDashboard;
import com.example.aiims_rx_creation.databinding.ActivityLoginDrDeskBinding;
import com.example.aiims_rx_creation.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

public class LoginDrDesk extends AppCompatActivity {

    public EditText usernameField;
    public EditText passwordField;
    public ImageView passwordToggleImage;
    public CardView progressCard;
    public ActivityLoginDrDeskBinding binding;
    public PrefsAndDispatchHandler sessionPrefs;
    public String loginData;
    public boolean loginInProgress = false;

    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(LayoutRes.activity_login_dr_desk, null, false);
        // id of the view being looked up; reported if it is missing from the layout
        int id = DashboardIds.appNameTextView;
        // Each missing view breaks out of this labeled block to the throw at the end. At that
        // point id still holds the id that failed, so if, say, passwordEditText is missing, the
        // message names that resource.
        lookup:
        {
            TextView appNameText = (TextView) root.findViewById(id);
            if (appNameText == null) break lookup;
            id = DashboardIds.continueButton;
            Button continueButton = (Button) root.findViewById(id);
            if (continueButton == null) break lookup;
            id = DashboardIds.crTv;
            TextView crText = (TextView) root.findViewById(id);
            if (crText == null) break lookup;
            id = DashboardIds.doctorLoginTextView;
            TextView doctorLoginText = (TextView) root.findViewById(id);
            if (doctorLoginText == null) break lookup;
            id = DashboardIds.forgotPasswordTextView;
            TextView forgotPasswordText = (TextView) root.findViewById(id);
            if (forgotPasswordText == null) break lookup;
            id = DashboardIds.headerContainer;
            LinearLayout headerContainer = (LinearLayout) root.findViewById(id);
            if (headerContainer == null) break lookup;
            id = DashboardIds.locationTextView;
            TextView locationText = (TextView) root.findViewById(id);
            if (locationText == null) break lookup;
            id = DashboardIds.logoImageView;
            ImageView logoImage = (ImageView) root.findViewById(id);
            if (logoImage == null) break lookup;
            id = DashboardIds.passwordEditText;
            EditText passwordEdit = (EditText) root.findViewById(id);
            if (passwordEdit == null) break lookup;
            id = DashboardIds.passwordToggleImageView;
            ImageView passwordToggle = (ImageView) root.findViewById(id);
            if (passwordToggle == null) break lookup;
            id = DashboardIds.passwordTv;
            TextView passwordLabel = (TextView) root.findViewById(id);
            if (passwordLabel == null) break lookup;
            id = DashboardIds.usernameEditText;
            EditText usernameEdit = (EditText) root.findViewById(id);
            if (usernameEdit == null) break lookup;

            // Runs only once all twelve views are found; the cast assumes the layout root is a
            // RelativeLayout.
            binding = new ActivityLoginDrDeskBinding((RelativeLayout) root, appNameText, continueButton, crText,
                    doctorLoginText, forgotPasswordText, headerContainer, locationText, logoImage, passwordEdit,
                    passwordToggle, passwordLabel, usernameEdit);
            // both branches set the same root view
            switch (1) {
                case 0 : setContentView((RelativeLayout) binding.rootView);
                    break;
                default: setContentView((RelativeLayout) binding.rootView);
            }

            // These lookups go through the activity, so they must follow setContentView or they
            // return null. The progress card is not part of the binding and is found only here.
            usernameField = (EditText) findViewById(DashboardIds.usernameEditText);
            passwordField = (EditText) findViewById(DashboardIds.passwordEditText);
            passwordToggleImage = (ImageView) findViewById(DashboardIds.passwordToggleImageView);
            progressCard = (CardView) findViewById(DashboardIds.progressBarCardView);
            // Starts with the card hidden and the touch-blocking flag cleared.
            hideProgress();

            sessionPrefs = new PrefsAndDispatchHandler(this);
            // A user id and a seat id must both be non-empty; a missing key reads as "", so it
            // counts as not logged in.
            if (!((SharedPreferences) sessionPrefs.target).getString("userId", "").isEmpty()
                    && !sessionPrefs.getSeatId().isEmpty()) {
                // Roles "1" and "5" go to a doctor desk. When NEW_DRDESK_ENABLED is set, the
                // IS_OLD_DRDESK preference chooses between the drawer activity, named by string
                // and resolved at runtime, and DashboardActivity.
                if (((SharedPreferences) sessionPrefs.target).getString("role", "").equals("1")
                        || ((SharedPreferences) sessionPrefs.target).getString("role", "").equals("5")) {
                    if (AppConstants.NEW_DRDESK_ENABLED) {
                        if (((SharedPreferences) sessionPrefs.target).getBoolean("IS_OLD_DRDESK", false)){
                            ComponentName cn = new ComponentName(this, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                            Intent intent = new Intent();
                            intent.setComponent(cn);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(this, DashboardActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ComponentName cn = new ComponentName(this, "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                        Intent intent = new Intent();
                        intent.setComponent(cn);
                        startActivity(intent);
                    }

                    // Finishing removes the login screen, so Back from the dashboard does not
                    // return to it.
                    finish();
                } else if (((SharedPreferences) sessionPrefs.target).getString("role", "").equals("4")) {
                    if (AppConstants.NURSE_DESK_ENABLED) {
                        Intent intent = new Intent(this, NurseDashboard.class);
                        startActivity(intent);
                        finish();
                    }else{
                        // Role "4" with the nurse desk off only shows a toast. The activity stays
                        // open and falls through to the listener setup, so the login form remains
                        // usable.
                        Toast.makeText(this, "Nurse Desk is not enabled", Toast.LENGTH_SHORT).show();
                    }
                }else if(((SharedPreferences) sessionPrefs.target).getString("role", "").equals("7")){
                    Intent intent = new Intent(this, BmwDashboardActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            // Reached on every successful lookup, even after finish() was called above. The
            // integers 0 and 1 tell apart the two views that share LoginDrDeskClickListener.
            passwordToggleImage.setOnClickListener(new PasswordVisibilityListener(LoginDrDesk.this));
            ((TextView) binding.forgotPasswordTextView).setOnClickListener(new LoginDrDeskClickListener(LoginDrDesk.this, 0));
            ((Button) binding.continueButton).setOnClickListener(new LoginDrDeskClickListener(LoginDrDesk.this, 1));
            // Returns so that the throw below runs only when a view is missing.
            return;
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Undoes showProgress: it hides the card and lets the window take touches again.
     */
    public final void hideProgress() {
        progressCard.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void sendVolleyRequest() {
        // One listener class serves both outcomes. The instance tagged 2 goes in the response
        // position and the one tagged 3 in the error position of the request.
        LoginResponseListener loginResponseListener = new LoginResponseListener(LoginDrDesk.this, 2);
        LoginResponseListener loginResponseErrorListener = new LoginResponseListener(LoginDrDesk.this, 3);
        // method 1 is POST
        com.android.volley.Request multiTypeRequest = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(this, 1, AppConstants.LOGIN_URL, loginResponseListener, loginResponseErrorListener, 26);
        // Volley's DefaultRetryPolicy takes a 50000 ms first timeout, 1 retry and a 1.0 backoff
        // multiplier. The retry timeout grows by timeout times multiplier, so the second attempt
        // waits 100000 ms.
        multiTypeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(50000, 1, 1.0f));
        // The request is sent through the shared ResponseHandler queue for this context rather
        // than a queue built here.
        ResponseHandler.getInstance(this).addRequest(multiTypeRequest);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the card shows. If
     * hideProgress is never called afterwards, the screen stays unresponsive.
     */
    public final void showProgress() {
        progressCard.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
