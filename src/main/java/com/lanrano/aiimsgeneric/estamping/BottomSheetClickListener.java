/*
 * Handles the OK button of the e-stamp message bottom sheet: it clears the activity's pending
 * transaction id, cancels the sheet and finishes the activity.
 */
package com.lanrano.aiimsgeneric.estamping;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.QMSSlip.QMSSlipActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final EstampingActivity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(final EstampingActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EstampingActivity host = activity;

        host.pendingTxnId = "";
        dialog.cancel();

        // Opens the QMS slip only when the hospital codes match
        if ("27916".equals("98926")) {
            Intent intent = new Intent(host, QMSSlipActivity.class);
            host.startActivity(intent);
        }

        host.finish();
    }
}
