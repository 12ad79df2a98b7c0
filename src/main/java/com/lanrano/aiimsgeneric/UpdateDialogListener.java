/*
 * Handles the buttons of the custom splash dialogs. Mode 0, the Retry button of showRetryDialog,
 * dismisses the dialog and calls fetchAppData again. Any other mode opens this app's store listing
 * built from its package name, then dismisses the dialog and finishes the splash screen.
 */
package com.lanrano.aiimsgeneric;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UpdateDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;
    public final SplashScreen splashScreen;

    public UpdateDialogListener(SplashScreen splashScreen, Dialog dialog, int mode) {
        this.mode = mode;
        this.splashScreen = splashScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                this.splashScreen.fetchAppData();
                break;
            default:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.splashScreen.getPackageName()));
                this.splashScreen.startActivity(intent);
                this.dialog.dismiss();
                this.splashScreen.finish();
        }

    }
}
