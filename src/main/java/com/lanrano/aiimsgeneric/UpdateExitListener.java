/*
 * Click handler that SplashScreen builds with the update type, a flag, the feature list and the
 * dialog the button belongs to. The dialog is always dismissed first; then the type decides
 * between closing the app's task stack and calling f.openOnboarding with the features.
 */
package com.lanrano.aiimsgeneric;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.f;

import java.util.ArrayList;

/**
 * The exit / Skip button of the update dialog: a forced update (type 1) closes the app, any other
 * type dismisses the dialog and goes on to the next screen with the feature list.
 */
public final class UpdateExitListener implements View.OnClickListener {
    public final SplashScreen splashScreen;
    public final int updateType;
    public final boolean updateFlag;
    public final ArrayList features;
    public final Dialog dialog;

    public UpdateExitListener(SplashScreen splashScreen, int updateType, boolean updateFlag, ArrayList features, Dialog dialog) {
        this.splashScreen = splashScreen;
        this.updateType = updateType;
        this.updateFlag = updateFlag;
        this.features = features;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only type 1 closes the app; every other type goes on, including unknown types.
        if (updateType == 1) {
            // finishAffinity finishes SplashScreen together with every activity below it in the
            // task that shares its affinity.
            splashScreen.finishAffinity();
        } else {
            f.openOnboarding(splashScreen, features);
        }
    }
}
