/*
 * Hosts ReportListFragment in the layout's container and closes itself when the up arrow is
 * pressed.
 */
package com.lanrano.aiimsgeneric.LabReports;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsnagpur.R;

public class LabReportActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report);
        // This assumes the theme supplies an action bar; otherwise the call throws
        // NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ReportListFragment fragment = new ReportListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction
                .replace(com.karumi.dexter.R.id.container, fragment);
        // The transaction is not added to the back stack, so back leaves the activity rather than
        // removing the list.
        fragmentTransaction.commit();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up arrow finishes the activity; other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
