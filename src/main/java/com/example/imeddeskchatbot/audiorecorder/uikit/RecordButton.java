/*
 * A FrameLayout that is also its own recorder's RecordListener: attach builds a RecorderController
 * that reports back to this view. A finished file path goes on to the AudioRecordListener, and
 * failure text goes to the attached activity's showToast. The recorder and activity stay null
 * until attach is called, and the started and auto-stop events do nothing here.
 */
package com.example.imeddeskchatbot.audiorecorder.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.example.imeddeskchatbot.audiorecorder.worker.AudioRecordListener;
import com.example.imeddeskchatbot.audiorecorder.worker.RecordListener;
import com.example.imeddeskchatbot.audiorecorder.worker.RecorderController;

/**
 * Hold-to-record button of the chat screen. Pressing it beeps and starts the recorder, releasing
 * it stops the recorder and hands the file to the AudioRecordListener.
 */
public class RecordButton extends FrameLayout implements RecordListener {
    /** The view that takes the press and release (androidx.appcompat.widget.f2 kind 3). */
    public ImageView touchView;
    public android.view.View indicator;
    public Chronometer timer;
    /**
     * Created only in attach, with this view as its listener; null before that.
     */
    public RecorderController recorder;
    public AudioRecordListener audioRecordListener;
    public iMedDeskMainActivity activity;
    /**
     * Defaults to false and is read and written only through the setter and getter.
     */
    public boolean beepEnabled;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchView = new ImageView(context);
        touchView.setImageResource(android.R.drawable.ic_btn_speak_now);
        touchView.setContentDescription("Hold to record");
        // Match-parent in both directions so the whole button area takes the touch.
        addView(touchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void attach(iMedDeskMainActivity activity) {
        this.activity = activity;
        // Each call makes a new recorder bound to this view, with the given activity as its
        // context.
        this.recorder = new RecorderController(this, activity);
    }

    public final void setAudioRecordListener(AudioRecordListener listener) {
        this.audioRecordListener = listener;
    }

    public final void setBeepEnabled(boolean enabled) {
        this.beepEnabled = enabled;
    }

    public final boolean getBeepEnabled() {
        return beepEnabled;
    }

    @Override
    public void onFileReady(String path) {
        // With no listener set, the path is not passed on.
        if (audioRecordListener != null) {
            audioRecordListener.onAudioRecorded(path);
        }
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onAutoStop() {
    }

    @Override
    public void onRecordFailed(String errorMessage) {
        // Before attach there is no activity, so a failure then shows nothing.
        if (activity != null) {
            activity.showToast(errorMessage);
        }
    }
}
