/*
 * Routes taps on the home dashboard options, using the index fixed at construction to pick the
 * action. Indexes 0 to 2 open PatientListActivity with the fragment's current patient list, OPD
 * count and a filter. Index 3 asks ChooseDepartmentActivity for a result, and any other index
 * switches to the old doctor dashboard.
 */
package com.example.aiims_rx_creation.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.aiims_rx_creation.activity.ChooseDepartmentActivity;
import com.example.aiims_rx_creation.activity.PatientListActivity;

public final class HomeOptionClickListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public HomeOptionClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0 to 2 differ only in FILTER_TYPE. The list passed is whatever patients holds at
        // tap time, which may still be the empty list onCreateView created.
        switch (index) {
            case 0: // OPD ALL
                Intent i2 = new Intent(fragment.getActivity(), PatientListActivity.class);
                i2.putParcelableArrayListExtra("PATIENT_LIST", fragment.patients);
                i2.putExtra("today_opd_count", fragment.todayOpdCount);
                i2.putExtra("FILTER_TYPE", "ALL");
                fragment.startActivity(i2);
                // Finishing the host activity removes the dashboard from the back stack, so Back
                // from the patient list does not return here.
                fragment.getActivity().finish();
                break;
            case 1: // OPD APPOINTMENT
                Intent i1 = new Intent(fragment.getActivity(), PatientListActivity.class);
                i1.putParcelableArrayListExtra("PATIENT_LIST", fragment.patients);
                i1.putExtra("today_opd_count", fragment.todayOpdCount);
                i1.putExtra("FILTER_TYPE", "APPOINTMENT");
                fragment.startActivity(i1);
                fragment.getActivity().finish();
                break;
            case 2: // OPD REFERRAL
                Intent i = new Intent(fragment.getActivity(), PatientListActivity.class);
                i.putParcelableArrayListExtra("PATIENT_LIST", fragment.patients);
                i.putExtra("today_opd_count", fragment.todayOpdCount);
                i.putExtra("FILTER_TYPE", "REFERRAL");
                fragment.startActivity(i);
                fragment.getActivity().finish();
                break;
            case 3: // Choose department
                // Request code 1 must stay in step with HomeFragment.onActivityResult, which acts
                // only on code 1.
                fragment.startActivityForResult(
                        new Intent(fragment.getActivity(), ChooseDepartmentActivity.class), 1);
                break;
            // Index 4, the OPD lite button, lands here, and so does any other index.
            default: // Switch Old Dashboard
                SharedPreferences.Editor editor = ((SharedPreferences) fragment.prefs.target).edit();
                editor.putBoolean("IS_OLD_DRDESK", true);
                // commit writes synchronously, so the flag is stored before the activity switch.
                editor.commit();
                // ComponentName built with a Context uses this app's package name, so the named
                // class must be an activity in this package. If it is missing, startActivity
                // throws ActivityNotFoundException.
                ComponentName comp = new ComponentName(fragment.getActivity(),
                        "com.lanrano.aiimsgeneric.DoctorDrawerHomeActivity");
                fragment.startActivity(new Intent().setComponent(comp));
                fragment.getActivity().finish();
                break;
        }
    }
}
