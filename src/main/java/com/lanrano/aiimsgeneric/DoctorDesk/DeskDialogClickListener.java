/*
 * Handles the positive button of two desk dialogs, told apart by kind. Kind 0 leaves for the phone
 * dialler. Any other kind saves the prescription through an ApiRequest tagged 16, built from
 * buildPrescriptionJson. The dialog is dismissed first in both cases.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.norrodor.sovary.qrscanner.link.ApiRequest;

/**
 * Positive buttons of the desk's dialogs. Kind 0 ("Ok" of the operator-call warning): opens the
 * dialler with the patient's number. Kind 1 ("Yes" of "Do you want to save prescription?"): posts
 * the prescription (buildPrescriptionJson) to BASE_URL; the reply (sdkinternal.d kind 17) needs
 * PRES_PDF and goes back to the request list, an error (vision b kind 17) hides the progress.
 */
public final class DeskDialogClickListener implements DialogInterface.OnClickListener {
    public final DeskActivity activity;
    public final int kind;

    public DeskDialogClickListener(final DeskActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Every kind other than 0 falls through to the save, not only kind 1.
        if (this.kind == 0) {
            // ACTION_DIAL only fills in the number and the user still presses call, so no call
            // permission is needed.
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.activity.patientDetails.getMobileNo()));
            this.activity.startActivity(intent);
            return;
        }
        this.activity.progressCard.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity, "Please wait while saving prescription.", Toast.LENGTH_SHORT).show();
        final Request request = new ApiRequest(this.activity, AppConstants.BASE_URL, new com.google.mlkit.common.sdkinternal.d(this.activity, 17),
                new com.google.mlkit.vision.common.internal.b(this.activity, 17), this.activity.buildPrescriptionJson(), 16);
        // A first timeout of 50000 ms and one retry, whose timeout the 1.0 multiplier grows to
        // 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        ApiResponseHandler.getInstance(this.activity).enqueue(request);
    }
}
