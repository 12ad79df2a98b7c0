/*
 * On click, asks for write access to external storage with request code 0, the code
 * StoragePermissionActivity.onRequestPermissionsResult checks before calling
 * onStoragePermissionGranted.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.view.View;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements View.OnClickListener {
    public final StoragePermissionActivity activity;

    public StoragePermissionClickListener(StoragePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }
}
