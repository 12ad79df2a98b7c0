/*
 * Shows the four string extras name, crno, gender and age in the summary layout, and offers a
 * continue button to the patient home.
 */
package com.lanrano.aiimsgeneric;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;

/** The new patient's registration summary (name, CR number, gender, age), then on to the patient home. */
public class RegistrationSummaryActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_summary);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_summary_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_summary_crno)).setText(intent.getStringExtra("crno"));
        ((TextView) findViewById(R.id.tv_summary_gender)).setText(intent.getStringExtra("gender"));
        ((TextView) findViewById(R.id.tv_summary_age)).setText(intent.getStringExtra("age"));
        // Finishing after starting the home screen means back cannot return to this summary. A
        // missing extra leaves its text view empty, because setText treats null as empty text.
        findViewById(R.id.btn_summary_continue).setOnClickListener(v -> {
            startActivity(new Intent(this, PatientDrawerHomeActivity.class));
            finish();
        });
    }
}
