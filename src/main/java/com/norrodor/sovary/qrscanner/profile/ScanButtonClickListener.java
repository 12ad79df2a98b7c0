/*
 * Asks whether to read the counter's QR code with the camera or from a gallery image, and starts
 * that flow on the profile activity.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Reads a hospital counter's QR code: with the camera scanner (result through the intent
 * integrator, request 49374) or from a picture in the gallery (request 1).
 */
public final class ScanButtonClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ScanButtonClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle("Scan QR code")
                .setItems(new String[] {"Camera", "Gallery"}, (dialog, which) -> {
                    // Item 0 is Camera and item 1 is Gallery, in the array order above.
                    if (which == 0) {
                        IntentIntegrator integrator = new IntentIntegrator(activity);
                        // The integrator opens SimpleScannerActivity instead of its default
                        // capture screen.
                        integrator.setCaptureActivity(SimpleScannerActivity.class);
                        integrator.setPrompt("Scan the QR code of the hospital counter");
                        integrator.initiateScan();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        // Request code 1 must match the gallery branch of the profile activity's
                        // onActivityResult.
                        activity.startActivityForResult(Intent.createChooser(intent, "Select QR code"), 1);
                    }
                })
                .show();
    }
}
