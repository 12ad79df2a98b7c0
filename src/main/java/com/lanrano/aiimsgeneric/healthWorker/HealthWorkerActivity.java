/*
 * Health worker home screen: it inflates its layout, hands bottom-navigation selections to
 * TaskDispatcher, and fills the greeting from the stored session.
 */
package com.lanrano.aiimsgeneric.healthWorker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.feedback.TaskDispatcher;
import com.lanrano.aiimsnagpur.R;

/** The health worker's home, with its bottom navigation (home, logout). */
public class HealthWorkerActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_worker);
        ((BottomNavigationView) findViewById(R.id.health_worker_navigation)).setOnNavigationItemSelectedListener(new TaskDispatcher(this, DEFAULT_STATE));
        showHome();
    }

    /**
     * Public so the greeting can be redrawn later; each call builds a new PatientSession (kind 7),
     * so no name is cached here.
     */
    public final void showHome() {
        ((TextView) findViewById(R.id.tv_health_worker_greeting)).setText("Welcome, " + new PatientSession(this, 7).getDoctorName());
    }
}
