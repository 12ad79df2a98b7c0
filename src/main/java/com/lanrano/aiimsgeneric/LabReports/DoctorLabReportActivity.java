/*
 * Doctor-side lab report screen. It sets the layout and up arrow, wires the bottom navigation to
 * navigationListener and decodes the stored doctor picture, discarding the result. It then commits
 * two fragment replacements into the same container: DoctorHomeFragment recorded on the back
 * stack, then DoctorReportFragment without a back-stack entry, so the report fragment is what ends
 * up shown.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsgeneric.feedback.PatientSession;
import com.lanrano.aiimsgeneric.fragments.DoctorHomeFragment;
import com.lanrano.aiimsnagpur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;

public class DoctorLabReportActivity extends AppCompatActivity
        implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_lab_report);
        new PatientSession(this, 7);
        // Guarded because the action bar is null when the theme provides none.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BottomNavigationView bottomNavigationView = findViewById(R.id.doctor_navigation);
        // navigationListener is a field initialised when the instance is built, before onCreate
        // runs, so it is already set here.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);

        // Any exception while decoding is printed and setup continues, so a missing or bad picture
        // does not stop the screen.
        try {
            // The picture is looked up in the app's internal files directory.
            File imgFile = new File(this.getFilesDir(), "/doctorpicture.jpg");
            String pathName = imgFile.getAbsolutePath();
            BitmapFactory.decodeFile(pathName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new PatientSession(this, 7);
        DoctorHomeFragment fragment = new DoctorHomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .replace(com.karumi.dexter.R.id.container, fragment);
        // Only this first transaction is recorded on the back stack.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // Commits run in the order they were made, so this replacement runs after the home
        // fragment and is what remains visible.
        DoctorReportFragment fragment2 = new DoctorReportFragment();
        FragmentManager fm2 = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction2 = fm2.beginTransaction();
        fragmentTransaction2
                .replace(com.karumi.dexter.R.id.container, fragment2);
        fragmentTransaction2.commit();
    }

    /**
     * Created during construction and registered with the bottom navigation in onCreate.
     */
    public final androidx.core.app.g navigationListener = new androidx.core.app.g(this, 7);

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returns false for every item; the bottom navigation is wired to navigationListener
        // instead of this method.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the activity rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
