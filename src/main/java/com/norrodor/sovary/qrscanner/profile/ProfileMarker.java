/*
 * The camera scanner's callback for a decoded code.
 */
package com.norrodor.sovary.qrscanner.profile;

import com.google.zxing.Result;

/**
 * Receives the code the camera scanner decoded (QrCodeScannerView).
 */
public interface ProfileMarker {
    void handleResult(Result result);
}
