/*
 * A single callback with no arguments; PlaybackCompletionListener calls it when playback
 * completes.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

/**
 * Told when the player of a recording stops or pauses.
 */
public interface Marker {
    void onPlaybackStopped();
}
