/*
 * Checks the camera path of the waste desk's bag dialog. A location is chosen and the red card's
 * dialog is opened. The camera permission is granted, and clicking j must then start the scanner
 * screen. The scanner's result is handed back to the activity, and the test waits until i holds
 * the scanned text. Robolectric shadows stand in for the camera and the scanner, so only the
 * intent and result handling of the activity is exercised.
 */
package com.example.BioMedicalWaste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanrano.aiimsgeneric.AppRunner;
import com.norrodor.sovary.qrscanner.profile.SimpleScannerActivity;

import com.lanrano.aiimsgeneric.LocalServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** B4: with the camera allowed, the scanner opens and its code lands in the barcode field. */
@RunWith(AppRunner.class)
public class BmwScanBarcodeTest extends LocalServerTest {

    @Test
    public void scannedCodeFillsTheBarcodeField() throws Exception {
        BmwDashboardActivity activity = Robolectric.buildActivity(BmwDashboardActivity.class).setup().get();
        waitFor(() -> activity.locations.size() == 2);
        activity.locationId = 21;
        activity.views.reddustbinCV.performClick();

        // Granted before the click, so the next started activity is expected to be the scanner
        // screen itself.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.dialogBinding.j.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleScannerActivity.class.getName(), started.getComponent().getClassName());

        // Hands the started intent back with RESULT_OK and a "scanResult" extra, the way the
        // scanner would finish.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("scanResult", "BMW0002"));
        waitFor(() -> "BMW0002".equals(activity.dialogBinding.i.getText().toString()));
    }
}
