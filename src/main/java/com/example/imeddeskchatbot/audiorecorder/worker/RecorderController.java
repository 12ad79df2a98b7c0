/*
 * Owns at most one MediaRecorder at a time. start builds and starts it, and stop, called directly
 * or from onInfo at the duration limit, stops and releases it. The outcome reaches the
 * RecordListener as a file path or a failure message. The recording flag and the mediaRecorder
 * field are set together only after a successful start and cleared together before stopping, so
 * repeated start or stop calls return early.
 */
package com.example.imeddeskchatbot.audiorecorder.worker;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone to an AAC file (MPEG-4 container) in the app's cache. The listener gets
 * the file on stop, and onAutoStop when the one-minute limit ends the recording.
 */
public final class RecorderController implements MediaRecorder.OnInfoListener {
    /**
     * 60000 ms is 60 seconds, the limit passed to setMaxDuration.
     */
    public static final int MAX_DURATION_MS = 60000;
    public final RecordListener listener;
    public final Context context;
    public Object mediaRecorder;
    public boolean recording;
    public String path;

    public RecorderController(RecordListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public final void start() {
        if (recording) {
            return;
        }
        // Named by the current time in milliseconds under the cache directory, so successive
        // recordings get separate files.
        path = new File(context.getCacheDir(), "chat_query_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            // The setters run in the order MediaRecorder requires: source, output format, encoder,
            // then file, all before prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOnInfoListener(this);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Released before reporting, so a failed setup holds no recorder and leaves recording
            // false.
            recorder.release();
            listener.onRecordFailed("Unable to record audio");
            return;
        }
        mediaRecorder = recorder;
        recording = true;
        listener.onRecordStarted();
    }

    public final void stop() {
        if (!recording || mediaRecorder == null) {
            return;
        }
        MediaRecorder recorder = (MediaRecorder) mediaRecorder;
        // State is cleared before calling stop, so any further stop call returns at the guard
        // above.
        recording = false;
        mediaRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // A stop right after start leaves no valid file.
            recorder.release();
            new File(path).delete();
            listener.onRecordFailed("Recording too short");
            return;
        }
        recorder.release();
        listener.onFileReady(path);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            // onAutoStop fires before stop, so the listener hears of the limit before it gets
            // onFileReady or onRecordFailed.
            listener.onAutoStop();
            stop();
        }
    }
}
