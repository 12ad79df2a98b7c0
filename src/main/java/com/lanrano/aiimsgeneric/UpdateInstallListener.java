/*
 * Receives Play Core install state changes for SplashScreen's appUpdateManager and ignores every
 * status except DOWNLOADED.
 */
package com.lanrano.aiimsgeneric;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/** Install state of an accepted flexible update: once it is downloaded, the update is installed. */
public final class UpdateInstallListener implements InstallStateUpdatedListener {
    public final SplashScreen splashScreen;

    public UpdateInstallListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Unregistering before completeUpdate means a repeated DOWNLOADED state cannot trigger
            // the install a second time.
            splashScreen.appUpdateManager.unregisterListener(this);
            splashScreen.appUpdateManager.completeUpdate();
        }
    }
}
