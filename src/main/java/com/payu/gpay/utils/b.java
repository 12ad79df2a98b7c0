/*
 * Keeps at most one loading dialog in a static field. z first dismisses any dialog still showing,
 * then creates, shows and stores a new one for the given activity. b dismisses it only while it is
 * showing but always clears the field, so calling b twice, or before z, does nothing.
 */
package com.payu.gpay.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The app's loading dialog of the CCAvenue payment page (WebViewActivity, PaymentWebViewClient mode
 * 0), under a shrunk name in a library package: z shows it, b dismisses it.
 */
public final class b {
    public static ProgressDialog dialog;

    public static void z(Activity activity) {
        b();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading");
        // The back key cannot close this dialog; it stays until b runs.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void b() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
