/*
 * Dismisses the given dialog, tolerating the two exceptions dismiss raises when its window is
 * already gone, then has the object in target show a progress dialog on the activity in payload.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Cut from MultiActionClickListener: its default kind, PayU's socket-verification progress dialog
 * (library internals under shrunk names); the switch's default now does nothing.
 */
public final class MultiActionClickListener {
    private Object target;
    private Object payload;

    /**
     * Default kind: dismiss can throw when the dialog's window is already gone. Those two
     * exceptions are swallowed so the progress dialog is still shown.
     */
    private void handleProgressDismiss(DialogInterface dialog) {

        try {

            dialog.dismiss();
        } catch (IllegalArgumentException | WindowManager.BadTokenException e) {
            String message = e.getMessage();
            if (message != null) {
                synchronized (com.payu.socketverification.socketclient.client.o.class) {
                }
            }
        }
        // The casts run only after the dismiss attempt, so a wrong type in target or payload
        // throws ClassCastException once the old dialog has been handled.
        com.payu.socketverification.socket.c context = (com.payu.socketverification.socket.c) this.target;
        Activity activity = (Activity) this.payload;
        context.showProgressDialog(activity);
    }

}
