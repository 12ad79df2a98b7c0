/*
 * Shows who is calling and offers two buttons. Accepting launches the Jitsi meeting for the
 * request, and either choice closes this screen.
 */
package com.lanrano.aiimsgeneric.Notification;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrano.aiimsnagpur.R;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

/**
 * The incoming video call of a teleconsultation (request id and doctor's name from the call
 * notification): Accept joins the request's video room, Reject closes the screen.
 */
public class RingActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring);
        String requestId = getIntent().getStringExtra("requestId");
        ((TextView) findViewById(R.id.tv_caller)).setText("Dr. " + getIntent().getStringExtra("doctorsName") + " is calling");
        findViewById(R.id.btn_accept_call).setOnClickListener(v -> {
            // The room name ends in requestId, so each request has its own room. Turning off the
            // pre-join page opens the call directly.
            JitsiMeetActivity.launch(this, new JitsiMeetConferenceOptions.Builder()
                    .setRoom("https://meet.example/" + requestId)
                    .setFeatureFlag("prejoinpage.enabled", false)
                    .build());
            // Because this screen closes after the launch, leaving the call does not return to the
            // ringing screen.
            finish();
        });
        findViewById(R.id.btn_reject_call).setOnClickListener(v -> finish());
    }
}
