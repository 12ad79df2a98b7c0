/*
 * Shows PatientListFragment, built with argument 0, inside the prescription layout's container,
 * under an action bar whose up arrow simply closes the screen.
 */
package com.lanrano.aiimsgeneric;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.PatientListFragment;
import com.lanrano.aiimsnagpur.R;

/**
 * The patient's prescription scanner from the dashboard: the visit list (PatientListFragment),
 * whose rows open the upload of that visit's prescription pages.
 */
public class PrescriptionScanner extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_prescription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PatientListFragment patientListFragment = new PatientListFragment(0);
        // Replace rather than add, so a second run of onCreate leaves one list in the container
        // instead of stacking another on top.
        getFragmentManager().beginTransaction().replace(R.id.container, patientListFragment).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home; finish returns to whichever
        // screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
