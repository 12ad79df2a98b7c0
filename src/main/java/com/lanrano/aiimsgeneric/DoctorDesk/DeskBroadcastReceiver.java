/*
 * Receives Jitsi Meet SDK broadcast intents and compares each action string with the SDK's event
 * types; any action other than join or the two end events is ignored.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.jitsi.meet.sdk.BroadcastEvent;

/**
 * The video call's events: the doctor's dictation is recorded while the doctor is in the
 * conference, and sent for analysis (type 1) when the conference ends.
 */
public final class DeskBroadcastReceiver extends BroadcastReceiver {
    public final DeskActivity activity;

    public DeskBroadcastReceiver(final DeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Comparing from the constant side keeps a null action from throwing.
        if (BroadcastEvent.Type.CONFERENCE_JOINED.getAction().equals(action)) {
            this.activity.startRecording();
        } else if (BroadcastEvent.Type.CONFERENCE_TERMINATED.getAction().equals(action)
                || BroadcastEvent.Type.READY_TO_CLOSE.getAction().equals(action)) {
            // Both end events lead here, so the end of one call may invoke stopRecording(1) twice.
            this.activity.stopRecording(1);
        }
    }
}
