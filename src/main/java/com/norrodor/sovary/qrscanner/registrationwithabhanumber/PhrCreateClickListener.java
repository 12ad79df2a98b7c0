/*
 * Sends the ABHA address creation request when the button on CreatePhrAddressActivity is tapped.
 * It shows that activity's progress dialog, then queues a CreatePhrAddressRequest to the createphr
 * endpoint. The request is built with the activity itself and is the same class the activity uses
 * for suggestions.
 */
package com.norrodor.sovary.qrscanner.registrationwithabhanumber;

import android.view.View;

import com.android.volley.Request;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

public final class PhrCreateClickListener implements View.OnClickListener {
    public final CreatePhrAddressActivity activity;

    public PhrCreateClickListener(CreatePhrAddressActivity createPhrAddressActivity) {
        this.activity = createPhrAddressActivity;
    }

    @Override
    public void onClick(View view) {
        final CreatePhrAddressActivity createPhrAddressActivity = this.activity;
        createPhrAddressActivity.progressDialog.show();
        com.google.firebase.b.i(createPhrAddressActivity.getApplicationContext());
        // Apart from the URL, the listeners and a 0 where the suggestion call passes 1, only the
        // activity is handed over.
        Request volleyRequestQueue = new CreatePhrAddressRequest(
                createPhrAddressActivity, "https://gateway.example/hip/phr/registration/abhano/createphr",
                new com.google.mlkit.common.sdkinternal.b(createPhrAddressActivity,16),
                new com.google.mlkit.common.sdkinternal.d(createPhrAddressActivity,15),
                0);
        // 10 s first timeout, then one retry at 20 s.
        volleyRequestQueue.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(createPhrAddressActivity).enqueueRequest(volleyRequestQueue);
    }
}
