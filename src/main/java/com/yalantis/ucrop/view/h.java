package com.yalantis.ucrop.view;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.lanrano.aiimsgeneric.estamping.EstampingActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * The app's QR callback of the e-stamp scanner (a shrunk name kept in a library package). The
 * department's QR code names its department and unit, either as JSON ({"deptcode","deptunitcode"})
 * or as "deptcode^deptunitcode" (also '#', ',' or '|' between them). The two codes are kept on the
 * activity (amountCollected and paymentRefNo, which the payment result re-submits) and the visit
 * is submitted unpaid; the reply shows the queue message or the payment sheet.
 */
public final class h implements BarcodeCallback {
    public final EstampingActivity activity;

    public h(final EstampingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void barcodeResult(final BarcodeResult result) {
        final String text = result.getText() == null ? "" : result.getText().trim();
        String deptCode = "";
        String unitCode = "";
        try {
            if (text.startsWith("{")) {
                final JSONObject code = new JSONObject(text);
                deptCode = code.optString("deptcode", code.optString("deptCode"));
                unitCode = code.optString("deptunitcode", code.optString("unitcode", code.optString("deptUnitCode")));
            } else {
                final String[] parts = text.split("[\\^#,|]");
                deptCode = parts[0].trim();
                unitCode = parts.length > 1 ? parts[1].trim() : "";
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (deptCode.isEmpty()) {
            this.activity.barcodeView.setStatusText("Invalid QR code");
            return;
        }
        // One scan is one submission: decoding stops here (the reply's sheet ends the screen).
        this.activity.barcodeView.getBarcodeView().stopDecoding();
        if (this.activity.captureManager != null) {
            this.activity.captureManager.playBeepSoundAndVibrate();
        }
        this.activity.sessionInfo.saveVisit(deptCode, unitCode);
        this.activity.amountCollected = deptCode;
        this.activity.paymentRefNo = unitCode;
        try {
            final JSONObject jsonData = new JSONObject();
            jsonData.put("deptcode", deptCode);
            jsonData.put("deptunitcode", unitCode);
            jsonData.put("hospitalcode", "27916");
            jsonData.put("patcrno", this.activity.sessionInfo.getPatientDetails().crNo);
            jsonData.put("latitude", "");
            jsonData.put("longitude", "");
            jsonData.put("token", "");
            jsonData.put("iskiosk", "0");
            EstampingActivity.submitPaymentResult(this.activity, "0", "", "", "", "", jsonData);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void possibleResultPoints(final List<ResultPoint> resultPoints) {
    }
}
