/*
 * Builds and shows a new RecordBottomSheet on every tap, with its prompt texts in English or Hindi
 * according to activity.isEnglish. The listener registers itself on the sheet. A finished
 * recording arrives in onFileReady and goes on to activity.onAudioRecorded, and a failure message
 * is shown as a toast. The start and auto-stop events are ignored.
 */
package com.example.imeddeskchatbot;

import android.view.View;

import androidx.appcompat.widget.c4;

import com.example.imeddeskchatbot.audiorecorder.uikit.AudioBecomingNoisyReceiver;
import com.example.imeddeskchatbot.audiorecorder.uikit.RecordBottomSheet;
import com.example.imeddeskchatbot.audiorecorder.worker.RecordListener;

/**
 * Opens the hold-to-record sheet. A recording sent from the sheet is asked like one made with the
 * record button.
 */
public final class BottomSheetClickListener implements View.OnClickListener, RecordListener {
    public final iMedDeskMainActivity activity;

    public BottomSheetClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }

    @Override
    public void onClick(View view) {
        RecordBottomSheet sheet = new RecordBottomSheet();
        c4 strings = new c4();
        // The flag is read at tap time, so a language switch takes effect on the next sheet
        // opened.
        if (activity.isEnglish) {
            strings.b_2 = "Hold the button to record";
            strings.c_2 = "Press and hold";
            strings.d_3 = "Release to stop";
            strings.e = "Tap to play, or send";
            strings.f_2 = "Playing";
            strings.g_2 = "Recording...";
            strings.h_2 = "Recorded";
        } else {
            strings.b_2 = "रिकॉर्ड करने के लिए बटन दबाए रखें";
            strings.c_2 = "दबाए रखें";
            strings.d_3 = "रोकने के लिए छोड़ें";
            strings.e = "सुनने के लिए टैप करें, या भेजें";
            strings.f_2 = "चल रहा है";
            strings.g_2 = "रिकॉर्डिंग...";
            strings.h_2 = "रिकॉर्ड हो गया";
        }
        sheet.strings = strings;
        sheet.icons = new AudioBecomingNoisyReceiver();
        // Registering this object is what routes the sheet's results into onFileReady and
        // onRecordFailed.
        sheet.listener = this;
        sheet.show(activity.getSupportFragmentManager().beginTransaction(), "RecordBottomSheet");
    }

    @Override
    public void onFileReady(String path) {
        activity.onAudioRecorded(path);
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onAutoStop() {
    }

    @Override
    public void onRecordFailed(String errorMessage) {
        activity.showToast(errorMessage);
    }
}
