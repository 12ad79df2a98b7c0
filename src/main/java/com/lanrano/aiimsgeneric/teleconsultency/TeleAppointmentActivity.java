/*
 * Shows the teleconsultation start screen with an up arrow and a button that opens the screening
 * form. The progress view is looked up once in onCreate and kept in a public field.
 */
package com.lanrano.aiimsgeneric.teleconsultency;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;

/**
 * Teleconsultation, as the dashboard opens it: a new request starts with the screening form
 * (ScreeningActivity), which leads to the day and slot (TeleAppointmentSlotSelectionActivity).
 */
public class TeleAppointmentActivity extends AppCompatActivity {
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_appointment);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.tele_appointment_progress);
        // Each tap starts a new ScreeningActivity on top of this one, which stays in the back
        // stack, so back returns here.
        findViewById(R.id.tele_appointment_new).setOnClickListener(v -> startActivity(new Intent(this, ScreeningActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen; it does not rebuild a parent. Any other item
        // goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
