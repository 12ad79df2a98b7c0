/*
 * Validates the ABHA number entered on CreateAbhaAddressWithAbhaNumberActivity and asks the
 * gateway for its authentication methods. The typed text is stored on the activity and checked for
 * length. On success the field is locked and an ApiRequest is queued with the number, whose
 * success callback is built with that same number.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.view.View;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class AbhaNumberSubmitListener implements View.OnClickListener {
    public final CreateAbhaAddressWithAbhaNumberActivity activity;

    public AbhaNumberSubmitListener(CreateAbhaAddressWithAbhaNumberActivity createAbhaAddressWithAbhaNumberActivity) {
        this.activity = createAbhaAddressWithAbhaNumberActivity;
    }

    @Override
    public void onClick(View view) {
        final CreateAbhaAddressWithAbhaNumberActivity createAbhaAddressWithAbhaNumberActivity = this.activity;
        // Stored before the length check, so the activity's field holds the latest input even when
        // it is rejected.
        createAbhaAddressWithAbhaNumberActivity.abhaNumber = createAbhaAddressWithAbhaNumberActivity.abhaNumberInput.getText().toString();
        // Counts every character in the field, so 13 characters fail and 14 or more pass.
        if(createAbhaAddressWithAbhaNumberActivity.abhaNumberInput.length()<14){
            createAbhaAddressWithAbhaNumberActivity.abhaNumberInput.setError("Health Id Number Should be 14 digits");
            }else{
            createAbhaAddressWithAbhaNumberActivity.abhaNumberInput.setError(null);
            // Keeps the number from changing while the request is in flight; nothing in this class
            // makes the field focusable again.
            createAbhaAddressWithAbhaNumberActivity.abhaNumberInput.setFocusable(false);
            createAbhaAddressWithAbhaNumberActivity.progressDialog.show();
            String abhaNumber =  createAbhaAddressWithAbhaNumberActivity.abhaNumber;
            com.google.firebase.b.i(createAbhaAddressWithAbhaNumberActivity.getApplicationContext());
            // The number goes both to the ResponseCallback that handles success and to the request
            // itself.
            Request volleyRequestQueue = new ApiRequest(createAbhaAddressWithAbhaNumberActivity, "https://gateway.example/hip/phr/registration/abhano/authMethods",
                    new ResponseCallback(createAbhaAddressWithAbhaNumberActivity,abhaNumber,6),
                    new com.google.mlkit.common.model.d(createAbhaAddressWithAbhaNumberActivity,16),
                    abhaNumber,11
            );
            volleyRequestQueue.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000,1, 1.0f));
            ResponseCallback.getInstance(createAbhaAddressWithAbhaNumberActivity).enqueueRequest(volleyRequestQueue);
        }
    }
}
