/*
 * Callback whose kind is fixed at construction and chooses what it does. Only kind 3 acts here: it
 * forwards the token to iMedDeskMainActivity.submitFeedback.
 */
package com.lanrano.aiimsgeneric.sbigateway;

import com.android.volley.Response;
import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;

/**
 * The app's shared listener; kind picks the role. 2: the reply to the doctors' notification of a
 * new teleconsultation booking, which the app does not use. 3: the chat token for the pending
 * answer feedback, sent before a new query.
 */
public final class NotificationResponseListener implements Response.Listener, RecordingCallback {
    public final Object target;
    public final int kind;

    public NotificationResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
    }

    @Override
    public void onResult(String token) {
        // For kind 3, target must be an iMedDeskMainActivity, or the cast throws
        // ClassCastException; every other kind ignores the token.
        switch (kind) {
            case 3:
                iMedDeskMainActivity.submitFeedback((iMedDeskMainActivity) target, token);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String errorMessage) {
    }
}
