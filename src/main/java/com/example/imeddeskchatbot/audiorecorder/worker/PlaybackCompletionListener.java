/*
 * Bridges MediaPlayer's completion callback to the player's host and does nothing when no host is
 * set.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

import android.media.MediaPlayer;

import com.lanrano.aiimsgeneric.util.ApiResponseHandler;

/**
 * Tells the player's listener that a recording has played to its end.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ApiResponseHandler player;

    public PlaybackCompletionListener(ApiResponseHandler player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // When a host is set it must implement Marker, or the cast throws ClassCastException.
        if (player.host != null) {
            ((Marker) player.host).onPlaybackStopped();
        }
    }
}
