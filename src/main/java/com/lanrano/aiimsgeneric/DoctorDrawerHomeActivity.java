/*
 * Sets up the doctor's home screen. It creates the session that DoctorTokenListener writes
 * through, wires the bottom navigation to a listener built with this activity, and places the
 * dashboard fragment in the container.
 */
package com.lanrano.aiimsgeneric;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsnagpur.R;

/** The doctor home: the doctor dashboard in a container, with the doctor's bottom navigation. */
public class DoctorDrawerHomeActivity extends AppCompatActivity {
    public PatientSession session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_drawer_home);
        session = new PatientSession(this, 7);
        BottomNavigationView navigation = findViewById(R.id.doctor_navigation);
        navigation.setOnNavigationItemSelectedListener(new androidx.core.app.g(this, 7));
        // Runs only on a first start; after recreation the fragment manager restores the dashboard
        // itself, and replacing it would discard that instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DoctorHomeFragment()).commit();
        }
    }
}
