/*
 * A single-method callback; implementers receive only the path, never the audio data.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

/**
 * Gets the path of a finished recording ("" when nothing was recorded).
 */
public interface AudioRecordListener {
    void onAudioRecorded(String audioPath);
}
