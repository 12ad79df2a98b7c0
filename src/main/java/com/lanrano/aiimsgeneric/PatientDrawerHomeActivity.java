/*
 * Hosts the patient's screens in R.id.container under a navigation drawer. onCreate fills the
 * drawer header from the session and shows the dashboard on a fresh start. Each drawer choice
 * replaces the container's fragment through show and then closes the drawer.
 */
package com.lanrano.aiimsgeneric;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.AboutUsFragment;
import com.lanrano.aiimsgeneric.fragments.HospitalInfoFragment;
import com.lanrano.aiimsgeneric.fragments.PatientHomeFragment;
import com.lanrano.aiimsgeneric.fragments.UserProfileFragment;
import com.lanrano.aiimsnagpur.R;

/** The patient home: the dashboard, with a drawer to the profile, about us and hospital info. */
public class PatientDrawerHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public PatientSession patientSession;
    public DrawerLayout drawerLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_drawer_home);
        patientSession = new PatientSession(this, 7);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Without saved patient details, the header keeps its layout text.
        if (patientSession.getPatientDetails() != null) {
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.nav_header_name)).setText(patientSession.getPatientDetails().getName());
        }
        // After recreation the fragment manager restores the shown fragment, so only a fresh start
        // adds the dashboard.
        if (savedInstanceState == null) {
            show(new PatientHomeFragment());
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_profile) {
            show(new UserProfileFragment());
        } else if (id == R.id.nav_about) {
            show(new AboutUsFragment());
        } else if (id == R.id.nav_hospital_info) {
            show(new HospitalInfoFragment());
        } else {
            show(new PatientHomeFragment());
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    public final void show(Fragment fragment) {
        // The replacement is not added to the back stack, so back leaves the activity rather than
        // returning to the previous drawer screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
