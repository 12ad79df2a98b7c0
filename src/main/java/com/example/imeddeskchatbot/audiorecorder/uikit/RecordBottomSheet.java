/*
 * A bottom-sheet dialog for push-to-talk voice recording, with review, playback, delete and send.
 * Once permissions are held, setupRecording creates a RecorderController and an ApiResponseHandler
 * and wires the buttons. Holding the record button starts recording through a DelayedAction, and
 * releasing it leads to a review state in which the same button toggles play and pause. The
 * RecordListener and Marker callbacks store the file path and invert isRecording. Send, close,
 * delete and failure all end in resetUi, which releases the media objects and recreates them.
 */
package com.example.imeddeskchatbot.audiorecorder.uikit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.c4;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.example.imeddeskchatbot.R;
import com.example.imeddeskchatbot.audiorecorder.worker.Marker;
import com.example.imeddeskchatbot.audiorecorder.worker.RecordListener;
import com.example.imeddeskchatbot.audiorecorder.worker.RecorderController;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public final class RecordBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener, RecordListener, Marker {

    public TextView actionInfoText;
    public c4 strings;
    public RecorderController recorder;
    public ImageView recordButton;
    public TextView closeButton;
    public ImageView deleteButton;
    public ImageView sendButton;
    public String[] permissions;
    public boolean permissionsGranted;
    public AudioBecomingNoisyReceiver icons;
    public ApiResponseHandler player;
    public Chronometer durationTimer;
    public TextView infoText;
    /**
     * The outer receiver for the finished path or a failure; it may be null, and every call to it
     * is guarded.
     */
    public RecordListener listener;
    /**
     * Set by onFileReady and cleared by onRecordFailed; send and delete read it.
     */
    public String audioPath;
    /**
     * Set 700 ms after an auto stop and cleared on each new press and in showReviewState; it
     * decides whether a release shows review at once.
     */
    public boolean stopPending;
    /**
     * Drives the record button's click in review: true plays, false pauses. Each playback or
     * record-started callback inverts it, and show and resetUi force it back to true.
     */
    public boolean isRecording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int STYLE_NORMAL = 0;
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = inflater.inflate(R.layout.fragment_bottom_voice_record, container, false);
        // From Android 11 only the microphone permission is requested; older versions also ask for
        // external storage read and write.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{android.Manifest.permission.RECORD_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // onRequestPermissionsResult matches request code 200. The answer arrives later, so the
        // check below only catches permissions that were granted earlier.
        requestPermissions(permissions,200);
        durationTimer = onCreateView.findViewById(R.id.chr_record_duration);
        infoText = onCreateView.findViewById(R.id.txt_record_info);
        recordButton = onCreateView.findViewById(R.id.btn_record);
        closeButton = onCreateView.findViewById(R.id.close_record_panel);
        deleteButton = onCreateView.findViewById(R.id.audio_delete);
        sendButton = onCreateView.findViewById(R.id.audio_send);
        actionInfoText = onCreateView.findViewById(R.id.audio_action_info);
        actionInfoText.setText((String) strings.c_2);
        infoText.setText((String) strings.b_2);
        recordButton.setImageDrawable(requireActivity().getDrawable(icons.recordIcon));
        deleteButton.setImageDrawable(requireActivity().getDrawable(icons.deleteIcon));
        sendButton.setImageDrawable(requireActivity().getDrawable(icons.sendIcon));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                setupRecording();
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setupRecording();
        }
        return onCreateView;
    }

    /**
     * Replaces the recorder and player, each bound to this sheet, and hooks the buttons: touch for
     * recording, clicks for the other three. It can run both from onCreateView and from the
     * permission callback.
     */
    public final void setupRecording() {
        recorder = new RecorderController(this,requireContext());
        player = new ApiResponseHandler(this);
        closeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                permissionsGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            } else {
                // On older versions only the first two results, microphone and write storage,
                // decide the flag, so the results granted, granted, denied still count as granted.
                permissionsGranted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
            // This runs whatever the outcome; a denial then dismisses the sheet below.
            setupRecording();
        }
        // For any other request code the flag keeps its earlier value, so a previous denial, or no
        // result yet, also dismisses the sheet.
        if (!permissionsGranted)
            dismiss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Each showing starts from the initial state and frees media left over from the last
        // session.
        isRecording = true;
        releaseResources();
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(View v) {
        if (recordButton.getId() == v.getId()) {
            // With isRecording true, a click starts the MediaPlayer and calls onPlaybackStopped on
            // the handler's host. That call flips the flag, so the next click reaches
            // pauseAndRelease.
            if (isRecording) {
                MediaPlayer mediaPlayer = (MediaPlayer) player.data;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                Marker playbackListener = (Marker) player.host;
                if (playbackListener != null) {
                    playbackListener.onPlaybackStopped();
                }
            } else {
                player.pauseAndRelease();
            }
        } else if (deleteButton.getId() == v.getId()) {
            if (deleteButton.getVisibility() == View.VISIBLE) {
                // Tries three deletions in turn: the path as given, its canonical path, then the
                // file name in the app's private files directory. A null audioPath throws inside
                // the try and is only printed, and the UI resets anyway.
                try {
                    File f = new File(audioPath);
                    f.delete();
                    if (f.exists()) {
                        f.getCanonicalFile().delete();
                        if (f.exists()) {
                            requireActivity().deleteFile(f.getName());
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                resetUi();
                durationTimer.setBase(SystemClock.elapsedRealtime());
                durationTimer.stop();
            }
        } else if (sendButton.getId() == v.getId()) {
            // Send only works in review state with a stored path, and the sheet closes after the
            // listener receives the path.
            if (sendButton.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(audioPath)) {
                if (listener != null) {
                    listener.onFileReady(audioPath);
                }
                dismiss();
            }
        } else if (closeButton.getId() == v.getId()) {
            dismiss();
        }
    }

    public final void resetUi() {
        isRecording = true;
        releaseResources();
        // Clearing the click listener and restoring the touch listener undoes the swap that
        // showReviewState made.
        this.recordButton.setOnClickListener(null);
        this.recordButton.setOnTouchListener(this);
        this.deleteButton.setVisibility(View.INVISIBLE);
        this.sendButton.setVisibility(View.INVISIBLE);
        this.recordButton.setImageDrawable(requireActivity().getDrawable(icons.recordIcon));
        this.infoText.setText((String) strings.b_2);
        this.actionInfoText.setText((String) strings.c_2);
        this.durationTimer.setText("00:00");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the view receiving the rest of the gesture,
        // including its release; other actions such as moves return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //starts recording
                updateRecordingState(true);
                closeButton.setVisibility(View.INVISIBLE);
                closeButton.setEnabled(false);
                // Rebasing to now makes each press count from 00:00.
                durationTimer.setBase(SystemClock.elapsedRealtime());
                durationTimer.stop();
                durationTimer.start();
                infoText.setText((String) strings.g_2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Cancel and button release end the hold just as lifting the finger does.
            case MotionEvent.ACTION_BUTTON_RELEASE:
                //stops recording
                updateRecordingState(false);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setEnabled(true);
                durationTimer.stop();
                infoText.setText((String) strings.h_2);
                return true;
        }
        return false;
    }

    public final void updateRecordingState(boolean hold) {
        if (hold) {
            stopPending = false;
            this.actionInfoText.setText((String) strings.d_3);
            recordButton.setImageDrawable(requireActivity().getDrawable(icons.recordingIcon));
            new Handler().postDelayed(new DelayedAction(this,0), 50L);
        } else {
            // Shows the review state at once after an auto stop, otherwise after a second
            if (stopPending) {
                showReviewState();
            } else {
                // Example: pressed at 0 s and released at 3 s, the recorder starts at 0.05 s and
                // stops at 4 s in showReviewState, after which the timer text is overwritten with
                // 00:01.
                new Handler().postDelayed(new DelayedAction(this,1), 1000L);
            }
        }
    }

    public final void showReviewState() {
        // Skips the work when a delayed call arrives after the sheet has left its activity.
        if (getActivity() != null) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.actionInfoText.setText((String) strings.e);
            durationTimer.stop();
            // The record button switches from hold-to-record to click, which onClick treats as
            // play and pause.
            this.recordButton.setOnTouchListener(null);
            this.recordButton.setOnClickListener(this);
            this.recordButton.setImageDrawable(requireActivity().getDrawable(icons.playIcon));
            // The recorder is stopped here rather than on release, so recording lasts until this
            // delayed call.
            recorder.stop();
            stopPending = false;
        }
    }

    @Override
    public void onFileReady(String path) {
        // Keeps the finished file for send and delete, and hands it to the player.
        audioPath = path;
        player.startPlayback(audioPath);
    }

    @Override
    public void onRecordStarted() {
        // Uses the same review text and play icon and inverts isRecording, forming a pair with
        // onPlaybackStopped.
        infoText.setText((String) strings.e);
        recordButton.setImageDrawable(requireActivity().getDrawable(icons.playIcon));
        isRecording = !isRecording;
    }

    @Override
    public void onAutoStop() {
        // 700 ms after an auto stop, DelayedAction mode 2 sets stopPending, so a later release
        // shows review at once instead of after one second.
        new Handler().postDelayed(new DelayedAction(this,2), 700);
    }

    @Override
    public void onPlaybackStopped() {
        infoText.setText((String) strings.f_2);
        recordButton.setImageDrawable(requireActivity().getDrawable(icons.pauseIcon));
        isRecording = !isRecording;
    }

    @Override
    public void onRecordFailed(String errorMessage) {
        // Clearing the path makes send refuse the failed file; dismiss then resets the UI.
        audioPath = null;
        if (listener != null) {
            listener.onRecordFailed(errorMessage);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting after closing makes a later show start from the initial state.
        resetUi();
        durationTimer.setBase(SystemClock.elapsedRealtime());
        durationTimer.stop();
    }

    /**
     * Frees the MediaRecorder and MediaPlayer, then builds a new controller and handler only where
     * one existed, so both stay null before setupRecording. requireContext needs the fragment
     * attached.
     */
    public final void releaseResources() {
        if (recorder != null) {
            MediaRecorder mediaRecorder = (MediaRecorder) recorder.mediaRecorder;
            if (mediaRecorder != null) {
                mediaRecorder.release();
                recorder.mediaRecorder = null;
                // The flag is cleared by hand because the recorder was released directly, not
                // through its stop.
                recorder.recording = false;
            }
            recorder = null;
            recorder = new RecorderController(this,requireContext());
        }
        if (player != null) {
            MediaPlayer mediaPlayer = (MediaPlayer) player.data;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                player.data = null;
            }
            player = null;
            player = new ApiResponseHandler(this);
        }
    }
}
