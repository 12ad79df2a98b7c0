/*
 * An activity that shows the nurse dashboard layout and hands bottom navigation selections to a
 * DispatchHandler built with this activity and the value 8.
 */
package com.example.aiims_rx_creation.Nurse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsgeneric.fragments.DispatchHandler;
import com.example.aiims_rx_creation.DashboardIds;
import com.example.aiims_rx_creation.LayoutRes;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NurseDashboard extends AppCompatActivity {

    public BottomNavigationView bottomNavigation;
    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_nurse_dashboard);


        bottomNavigation = findViewById(DashboardIds.nursebottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new DispatchHandler(this, 8));
        // Selecting home after the listener is attached lets the listener handle the initial item
        // as if it had been tapped.
        bottomNavigation.setSelectedItemId(DashboardIds.home);
    }
}
