/*
 * An activity for the nurse dashboard page. It sets its layout, sends bottom navigation selections
 * to a PrefsAndDispatchHandler built with this activity and the value 8, and selects the home
 * item. On first creation it also puts a NurseHomeFragment into frame_layout.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.fragments.PrefsAndDispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.example.aiims_rx_creation.Nurse.NurseFragments.NurseHomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NurseDashboardPage extends AppCompatActivity {

    public BottomNavigationView bottomNavigation;
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_nurse_dashboard_page);


        bottomNavigation = findViewById(DashboardIds.nursebottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new PrefsAndDispatchHandler(this, 8));
        bottomNavigation.setSelectedItemId(DashboardIds.home);

        // Skipped when state is restored, because the FragmentManager then restores the fragment
        // itself, and a second replace would swap in a fresh instance.
        if (savedInstanceState == null) {
            // Set the initial Fragment to be displayed
            NurseHomeFragment homeFragment = new NurseHomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(DashboardIds.frame_layout, homeFragment, null);
            // Because this first transaction goes on the back stack, Back first reverses it and
            // empties frame_layout before the activity is left.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
