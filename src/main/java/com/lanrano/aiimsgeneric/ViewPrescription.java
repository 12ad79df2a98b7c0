/*
 * Hosts a SelectEpisodeFragment in the container view when created, with the action bar's up arrow
 * enabled. Choosing the menu item with the fixed id finishes the activity; all other items go to
 * the default handler.
 */
package com.lanrano.aiimsgeneric;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.newPatientPrescriptionscanner.fragments.SelectEpisodeFragment;
import com.lanrano.aiimsnagpur.R;

public class ViewPrescription extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_prescription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SelectEpisodeFragment selectPatientFragment = new SelectEpisodeFragment(0);
        // replace removes any fragment already in the container before adding the new one, and
        // commit schedules the change rather than running it at once.
        getFragmentManager().beginTransaction().replace(com.karumi.dexter.R.id.container, selectPatientFragment).commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
