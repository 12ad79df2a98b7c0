/*
 * Handles a button press on a dialog shown for an SSL error by cancelling the held
 * SslErrorHandler, so the page with the failing certificate is not loaded. In mode 0 that is all
 * it does. Any other mode also opens LoginMainScreenActivity and finishes the WebViewActivity
 * reached through the client's owner, which must be a WebViewActivityHolder.
 */
package com.lanrano.aiimsgeneric.ccavGateway.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.SslErrorHandler;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;

public final class SslErrorDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int mode;
    public final com.lanrano.aiimsgeneric.ccavGateway.activity.PaymentWebViewClient client;
    public final SslErrorHandler sslHandler;

    public SslErrorDialogListener(com.lanrano.aiimsgeneric.ccavGateway.activity.PaymentWebViewClient client, SslErrorHandler sslHandler, int mode) {
        this.mode = mode;
        this.client = client;
        this.sslHandler = sslHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                this.sslHandler.cancel();
                break;
            }
            default: {
                this.sslHandler.cancel();

                // Leave the payment page and go back to the login screen
                WebViewActivityHolder wva = (WebViewActivityHolder) this.client.owner;
                // The holder is read from the client again for each step, and the login screen is
                // started before this activity is finished.
                Intent myIntent = new Intent(((WebViewActivity) wva.activity), LoginMainScreenActivity.class);
                wva = (WebViewActivityHolder) this.client.owner;
                ((WebViewActivity) wva.activity).startActivity(myIntent);
                wva = (WebViewActivityHolder) this.client.owner;

                ((WebViewActivity) wva.activity).finish();
            }
        }
    }
}
