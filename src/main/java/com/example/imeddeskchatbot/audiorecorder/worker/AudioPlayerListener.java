/*
 * Adds a start callback to Marker's stop callback, so implementers get both.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

/**
 * Told when the player of a recording starts and stops.
 */
public interface AudioPlayerListener extends Marker {
    void onPlaybackStarted();
}
