/*
 * Handles the end of a chat audio clip. It stops and frees the player, clears the adapter's
 * playing position and holder, and resets the row's button to the play icon. When the session
 * target's d flag is true, it then clicks the row after the one that just played.
 */
package com.example.imeddeskchatbot;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final com.lanrano.aiimsgeneric.feedback.PatientSession session;

    public AudioCompletionListener(com.lanrano.aiimsgeneric.feedback.PatientSession session) {
        this.session = session;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // After release the player can no longer be used, so the next clip needs a new
        // MediaPlayer.
        mediaPlayer.stop();
        mediaPlayer.release();
        com.lanrano.aiimsgeneric.feedback.PatientSession session = this.session;
        ((ChatAdapter) ((androidx.browser.customtabs.f) session.target).e).playingPosition = -1;
        Object state = session.target;
        ((ChatAdapter) ((androidx.browser.customtabs.f) state).e).playingHolder = null;
        ((ChatViewHolder) ((androidx.browser.customtabs.f) state).b_2).playButton.setImageResource(R.drawable.baseline_play_arrow_24);
        // Continue with the next item when auto-play is on
        if ((Boolean) ((androidx.browser.customtabs.f) session.target).d) {
            // The next row is position c + 1, e.g. 3 after 2, and performClick runs whatever click
            // listener that row's view has.
            Object current = session.target;
            ((ChatAdapter) ((androidx.browser.customtabs.f) current).e).recyclerView
                    .findViewHolderForAdapterPosition(((Integer) ((androidx.browser.customtabs.f) current).c).intValue() + 1).itemView.performClick();
        }
    }
}
