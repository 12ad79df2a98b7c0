/*
 * Shows the activity_forget_password layout, keeps its username field in a public field and gives
 * continueButton a ForgetPasswordClickListener built with this activity.
 */
package com.example.aiims_rx_creation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.aiims_rx_creation.R;

public class ForgetPasswordActivity extends AppCompatActivity {

    public EditText usernameEditText;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Looked up after setContentView, since findViewById searches the content view; it is null
        // if the layout lacks the id.
        usernameEditText = findViewById(R.id.usernameEditText);
        // Set up the continue button click listener
        View continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new ForgetPasswordClickListener(this));
    }
}
