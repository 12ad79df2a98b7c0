/*
 * Runs a deferred task chosen by kind. Kind 10 stops the camera scanner's preview and hands its
 * decoded result to the view's result handler. Every other kind does nothing.
 */
package androidx.appcompat.widget;

import com.google.zxing.Result;
import com.norrodor.sovary.qrscanner.profile.ProfileMarker;
import com.norrodor.sovary.qrscanner.profile.QrCodeScannerView;

/** The app's posted tasks: `kind` picks what runs with `target` and `value`. */
public final class k implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public k(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // Any kind other than 10 falls to default and runs nothing, so a task built with an
        // unknown kind is silently ignored.
        switch (kind) {
            case 10: {
                // A decoded code goes to the scanner's result handler once; the handler is cleared
                // first so later frames deliver nothing until it is set again.
                QrCodeScannerView view = (QrCodeScannerView) target;
                ProfileMarker handler = view.resultHandler;
                view.resultHandler = null;
                // The preview is stopped even when no handler is set, so a result that nobody is
                // waiting for still ends scanning.
                view.stopCameraPreview();
                if (handler != null) {
                    handler.handleResult((Result) value);
                }
                break;
            }
            default:
                break;
        }
    }
}
