/*
 * Base activity for screens that save to storage: subclasses implement onStoragePermissionGranted,
 * which runs only when request code 0 comes back with its single permission granted.
 */
package com.lanrano.aiimsgeneric.LabReports.Chart;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class StoragePermissionActivity extends AppCompatActivity {
    public abstract void onStoragePermissionGranted();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty result, as when the request is
            // interrupted, also shows the failure toast.
            if (grantResults.length == 1 && grantResults[0] == 0) {
                onStoragePermissionGranted();
            } else {
                Toast.makeText(getApplicationContext(), "Saving FAILED!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
