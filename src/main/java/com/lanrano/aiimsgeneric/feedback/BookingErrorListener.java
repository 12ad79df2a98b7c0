package com.lanrano.aiimsgeneric.feedback;

import com.example.imeddeskchatbot.Util.RecordingCallback;
import com.example.imeddeskchatbot.iMedDeskMainActivity;

/**
 * The app's shared listener; kind picks the role. 10: the chat token for the answer feedback that
 * is sent when the chat screen pauses.
 */
public final class BookingErrorListener implements RecordingCallback {
    public final Object target;
    public final int kind;

    public BookingErrorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(String token) {
        switch (kind) {
            case 10:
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
