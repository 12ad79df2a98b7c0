/*
 * Starts a chat audio clip once its player is prepared, records the session target's position c as
 * the adapter's playing position, and switches that row's button to the pause icon.
 */
package com.example.imeddeskchatbot;

import android.media.MediaPlayer;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final com.lanrano.aiimsgeneric.feedback.PatientSession session;

    public AudioPreparedListener(com.lanrano.aiimsgeneric.feedback.PatientSession session) {
        this.session = session;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // MediaPlayer may only start after preparation finishes, which is why start runs in this
        // callback.
        mediaPlayer.start();
        Object state = session.target;
        ((ChatAdapter) ((androidx.browser.customtabs.f) state).e)
                .playingPosition = (Integer) ((androidx.browser.customtabs.f) state).c;
        ((ChatViewHolder) ((androidx.browser.customtabs.f) state).b_2)
                .playButton.setImageResource(R.drawable.baseline_pause_24);
    }
}
