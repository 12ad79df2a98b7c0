/*
 * Handles the Exit and Retry buttons of the splash error dialog. Mode 0 finishes the screen and
 * terminates the process; any other mode finishes it and starts it again with the same intent,
 * which repeats the startup checks.
 */
package com.lanrano.aiimsgeneric;

import android.view.View;

public final class SplashDialogListener implements View.OnClickListener {
    public final int mode;
    public final SplashScreen splashScreen;

    public SplashDialogListener(SplashScreen splashScreen, int mode) {
        this.mode = mode;
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(View view) {
        SplashScreen screen = this.splashScreen;
        switch (this.mode) {
            case 0:
                screen.finish();
                System.exit(0);
                break;
            default:
                screen.finish();
                screen.startActivity(screen.getIntent());
        }

    }
}
