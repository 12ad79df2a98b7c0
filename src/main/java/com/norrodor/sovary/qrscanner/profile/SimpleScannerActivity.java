package com.norrodor.sovary.qrscanner.profile;

import android.os.Bundle;
import android.view.ViewGroup;

import com.norrodor.sovary.qrscanner.LayoutRes;
import com.norrodor.sovary.qrscanner.IdRes;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.EnumMap;

public class SimpleScannerActivity extends BaseScannerActivity implements ProfileMarker {
    public QrCodeScannerView scannerView;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(LayoutRes.activity_simple_scanner);
        ViewGroup contentFrame = (ViewGroup) findViewById(IdRes.content_frame);
        QrCodeScannerView scannerview = new QrCodeScannerView(this);
        // Restrict decoding to the formats supported by the scanner view
        EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, scannerview.getFormats());
        scannerview.multiFormatReader = new MultiFormatReader();
        scannerview.multiFormatReader.setHints(hints);
        scannerView= scannerview;
        contentFrame.addView(scannerView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera(); // Start camera on resume.
    }

    @Override
    public final void onPause() {
        super.onPause();
        scannerView.stopCamera(); // Stop camera on pause.
    }
}
