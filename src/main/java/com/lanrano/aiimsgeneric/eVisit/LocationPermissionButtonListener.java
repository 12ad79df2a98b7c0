/*
 * On click, asks the system for ACCESS_FINE_LOCATION on the held activity with request code 0. The
 * outcome is delivered to that activity's permission-result callback under the same code.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionButtonListener implements View.OnClickListener {
    public final Activity activity;

    public LocationPermissionButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(this.activity, permissions, 0);
    }
}
