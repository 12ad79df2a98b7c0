/*
 * Saves the edited profile when the button is pressed. It shows the dialog, sends the form through
 * MultiTypeRequest mode 1, and on success closes the editor so the profile screen below it shows
 * again.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;
import com.norrodor.sovary.qrscanner.util.ResponseCallback;

/**
 * Saves the edited profile (MultiTypeRequest mode 1 builds the body from the form and sends the
 * token). On success the profile screen is shown again, which reloads; errors: ResponseDispatcher
 * kind 12.
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final EditAbhaProfileActivity activity;

    public SaveProfileClickListener(EditAbhaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the success listener below dismisses the dialog.
        activity.progressDialog.show();
        Request request = new com.lorrovia.atompaynetzsdk.MultiTypeRequest(activity, Request.Method.POST,
                "https://health-records.example/hip/phr/profile/phr/updateProfile", response -> {
            activity.progressDialog.dismiss();
            String text = String.valueOf(response);
            // A plain text search: only the exact "isSuccess":0 with no space counts as failure,
            // and any other reply text is taken as success.
            if (text.contains("\"isSuccess\":0")) {
                Toast.makeText(activity, com.airbnb.lottie.network.c.errorMessage(text), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "Profile updated successfully", Toast.LENGTH_SHORT).show();
            // Finishing returns to the screen that opened the editor.
            activity.finish();
        }, new ResponseDispatcher(activity, 12), 1);
        // A 10-second timeout with one retry at the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        ResponseCallback.getInstance(activity).enqueueRequest(request);
    }
}
