package com.lanrano.aiimsgeneric.LabReports;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.lanrano.aiimsnagpur.R;

/**
 * Hosts ReportListFragment in the container. The home button closes the activity.
 */
public class LabReportActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report);
        // The theme must supply an action bar, because this result is not null-checked.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ReportListFragment fragment = new ReportListFragment();
        FragmentManager fm = getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fm);
        fragmentTransaction
                .e(com.karumi.dexter.R.id.container, fragment, null);
        fragmentTransaction.h(false);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
