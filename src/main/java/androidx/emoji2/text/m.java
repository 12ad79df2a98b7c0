/*
 * Dialog button listener that closes the dialog and sends the audio file again through the
 * callback's activity. It uses the type and file captured when the listener was built; kind is
 * stored but never read.
 */
package androidx.emoji2.text;

import android.content.DialogInterface;

import com.lanrano.aiimsgeneric.DoctorDesk.AudioAnalysisCallback;

import java.io.File;

/**
 * The app's "Retry" of the desk's audio-token dialog (a shrunk name kept in a library package):
 * asks for the token again and then sends the same audio file.
 */
public final class m implements DialogInterface.OnClickListener {
    public final AudioAnalysisCallback callback;
    public final Integer type;
    public final File file;
    public final int kind;

    public m(final AudioAnalysisCallback callback, final Integer type, final File file, final int kind) {
        this.callback = callback;
        this.type = type;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog is dismissed before the upload starts, and which is not checked, so any
        // button that reaches this listener triggers the resend.
        dialog.dismiss();
        this.callback.getActivity().uploadAudioFile(this.type, this.file);
    }
}
