/*
 * Camera scanner screen that hosts a QrCodeScannerView and returns the first decoded code to the
 * caller as an activity result. onCreate sets up the view. Each resume registers this activity as
 * the view's result handler and starts the camera, and each pause stops it. handleResult sets the
 * result and finishes the activity.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.IdRes;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;

import java.util.EnumMap;

public class SimpleScannerActivity extends BaseScannerActivity implements ProfileMarker {
    public QrCodeScannerView scannerView;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(LayoutRes.activity_simple_scanner);
        ViewGroup contentFrame = (ViewGroup) findViewById(IdRes.content_frame);
        // The reader and its hints are set before the view is added, so the view never decodes
        // without the format list.
        QrCodeScannerView scannerview = new QrCodeScannerView(this);
        // Restrict decoding to the formats supported by the scanner view
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, scannerview.getFormats());
        scannerview.reader = new MultiFormatReader();
        scannerview.reader.setHints(hints);
        scannerView= scannerview;
        contentFrame.addView(scannerView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered before the camera starts, so the first decoded frame already has a receiver.
        scannerView.setResultHandler(this);
        scannerView.startCamera(); // Start camera on resume.
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden; onResume opens it again.
        scannerView.stopCamera(); // Stop camera on pause.
    }

    /**
     * The decoded text goes back to the caller as "scanResult", and as the intent integrator's
     * SCAN_RESULT and SCAN_RESULT_FORMAT.
     */
    @Override
    public final void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("scanResult", result.getText());
        data.putExtra(Intents.Scan.RESULT, result.getText());
        data.putExtra(Intents.Scan.RESULT_FORMAT, result.getBarcodeFormat().toString());
        // The result is set before finish so that the caller receives RESULT_OK along with the
        // data.
        setResult(RESULT_OK, data);
        finish();
    }
}
