/*
 * Reopens the upload after a failed audio analysis. The listener holds the callback, the audio
 * type, the audio id and the file it was built with. On a click it dismisses the dialog, shows the
 * desk's progress card and calls uploadAudioForTranscription with those same values. The int kind
 * is stored but never read here.
 */
package com.amplitude.api;

import android.content.DialogInterface;
import android.view.View;

import com.lanrano.aiimsgeneric.DoctorDesk.AnalyzedDataCallback;

import java.io.File;

/**
 * The app's "Retry" of the desk's audio-analysis dialog (a shrunk name kept in a library
 * package): sends the same audio file for transcription again with the same token.
 */
public final class b implements DialogInterface.OnClickListener {
    public final AnalyzedDataCallback callback;
    public final Integer type;
    public final String audioId;
    public final File file;
    public final int kind;

    public b(final AnalyzedDataCallback callback, final Integer type, final String audioId, final File file, final int kind) {
        this.callback = callback;
        this.type = type;
        this.audioId = audioId;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The progress card is made visible before the upload call starts, so the wait shows at
        // once; nothing in this class hides it again.
        this.callback.getActivity().progressCard.setVisibility(View.VISIBLE);
        this.callback.getActivity().uploadAudioForTranscription(this.type, this.audioId, this.file);
    }
}
