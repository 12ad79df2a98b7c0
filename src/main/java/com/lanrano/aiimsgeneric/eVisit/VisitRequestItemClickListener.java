/*
 * Click handler for a row in the visit request list. Once some location permission is granted, it
 * copies the tapped VisitRequest's department, unit, reason, payment and visit identifiers onto
 * the eVisitRequestList activity. It then shows the progress card and starts the activity's
 * emojiCompat helper. VisitRequest2 later reads those copied fields, so they must be set before
 * that request is built.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class VisitRequestItemClickListener implements View.OnClickListener {
    public final VisitRequestHost host;
    public final VisitRequest item;

    public VisitRequestItemClickListener(VisitRequestHost host, VisitRequest item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        eVisitRequestList activity = (eVisitRequestList) this.host;
        // The dialog appears only when both fine and coarse location are denied. It offers
        // VisitDialogClickListener codes 0, which opens settings, and 1, which cancels and closes
        // the screen.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(activity)
                    .setTitle("Location permission")
                    .setMessage("Please grant Location permission for use this functionality")
                    .setPositiveButton("Grant Permission", new VisitDialogClickListener(activity, 0))
                    .setNegativeButton("Denied", new VisitDialogClickListener(activity, 1))
                    .show();
            return;
        }
        VisitRequest request = this.item;
        activity.deptCode = request.deptCode;
        activity.unitCode = request.unitCode;
        activity.visitReason = request.visitReason;
        activity.isPaid = request.isPaid;
        activity.tariffId = request.tariffId;
        // charges is stored as amountCollected, which VisitRequest2 sends as amount_collected.
        activity.amountCollected = request.charges;
        activity.paymentRefNo = request.paymentRefNo;
        activity.uniqueVisitNo = request.uniqueVisitNo;
        activity.progressCardView.setVisibility(View.VISIBLE);
        // The helper is created once and kept on the activity. A later click reuses it and calls
        // a() only while its a flag is false.
        androidx.emoji2.text.u emojiCompat = activity.emojiCompat;
        if (emojiCompat == null) {
            emojiCompat = new androidx.emoji2.text.u(activity, activity);
            activity.emojiCompat = emojiCompat;
            emojiCompat.a();
        } else if (!emojiCompat.a) {
            emojiCompat.a();
        }
        return;
    }
}
