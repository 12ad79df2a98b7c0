/*
 * The four callbacks RecordButton implements; RecorderController fires them from start, stop and
 * onInfo.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

/**
 * Events of a RecorderController.
 */
public interface RecordListener {
    void onFileReady(String path);

    void onRecordStarted();

    void onAutoStop();

    void onRecordFailed(String errorMessage);
}
