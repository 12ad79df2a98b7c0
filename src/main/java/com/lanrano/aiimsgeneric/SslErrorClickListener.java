/*
 * Answers the buttons of a dialog raised for a WebView SSL error by forwarding the choice to the
 * stored SslErrorHandler.
 */
package com.lanrano.aiimsgeneric;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SslErrorHandler handler;

    public SslErrorClickListener(SslErrorHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    // Mode 0 continues loading despite the SSL error, any other mode cancels it
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslErrorHandler errorHandler = this.handler;
        switch (this.mode) {
            case 0:
                errorHandler.proceed();
                break;
            default:
                errorHandler.cancel();
        }

    }
}
