/*
 * Snackbar action that asks again for fine location permission with request code 0, the same code
 * onCreate uses for its direct request.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionListener implements View.OnClickListener{
    public final Activity activity;

    public LocationPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
}
