/*
 * Offers one static call that builds and shows an AppCompat alert with a title, a message, and
 * positive and negative buttons, each with its own listener.
 */
package kotlin.jvm.internal;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's own dialog helper under a shrunk name (written in Java: Kotlin declares nothing in
 * package kotlin).
 */
public final class i {

    private i() {
    }

    /**
     * Shows an alert with a title, a message and two buttons.
     */
    public static void C(Context context, String title, String message, String positiveText, String negativeText,
                         DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // The dialog is shown at once and not returned, so callers cannot dismiss it later; a null
        // listener still closes it on tap.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }
}
