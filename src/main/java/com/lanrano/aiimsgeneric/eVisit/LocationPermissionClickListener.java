/*
 * Requests ACCESS_FINE_LOCATION for the held activity when the view is clicked, using request code
 * 0, so the activity must look for that code when it handles the permission result.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final Activity activity;

    public LocationPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions(this.activity, permissions, 0);
    }
}
