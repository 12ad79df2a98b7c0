/*
 * Handles the Continue tap on LinkABHANumberActivity. It shows the activity's progress dialog,
 * copies the typed number into the activity's abhaNumber field, and sends that number in an
 * ApiRequest queued through ResponseCallback. The dialog is still showing when onClick returns.
 */
package com.norrodor.sovary.qrscanner.link;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class LinkAbhaNumberClickListener implements View.OnClickListener {
    public final LinkABHANumberActivity activity;

    public LinkAbhaNumberClickListener(LinkABHANumberActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.progressDialog.show();

        String abhaNumber= activity.abhaNumberField.getText().toString();
        // Stored on the activity so that code running after this listener returns can still read
        // the number.
        activity.abhaNumber=abhaNumber;
        String phrRegisRequestUrl = "https://health-api.example/hip/phr/registration/abhano/authMethods";
        com.google.firebase.b.i(activity.getApplicationContext());
        Request request = new ApiRequest(activity, phrRegisRequestUrl,new com.google.mlkit.vision.common.internal.b(activity,7), new com.airbnb.lottie.network.c(activity,9),abhaNumber, 0);
        // Same retry settings as sendInitOtpRequest: a 10000 ms first attempt, then one retry that
        // waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }


}
