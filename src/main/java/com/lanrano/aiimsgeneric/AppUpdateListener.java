/*
 * Acts as one callback object whose int mode picks its behaviour, working against the SplashScreen
 * passed in. As a Play Core success listener it receives an AppUpdateInfo. For mode 1 it decides
 * whether to go on to loading app data; for any other mode it starts a flexible update flow. As a
 * Volley error listener it turns a failed request into a message and shows an Exit/Retry dialog.
 * Update flows use the screen's appUpdateManager and take the static versionCode as request code,
 * so SplashScreen.onActivityResult can tell their results apart.
 */
package com.lanrano.aiimsgeneric;

import android.app.Dialog;
import android.content.IntentSender;
import android.view.View;
import android.widget.Button;

import com.lanrano.aiimsnagpur.R;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

public final class AppUpdateListener implements OnSuccessListener, com.android.volley.Response.ErrorListener {
    /**
     * SplashScreen builds this with 0 in onCreate, 1 in onActivityResult, 2 in onResume and 3 for
     * its data request, where only onErrorResponse is used.
     */
    public final int mode;
    public final SplashScreen splashScreen;

    public AppUpdateListener(SplashScreen splashScreen, int mode) {
        this.mode = mode;
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onSuccess(Object obj) {
        SplashScreen splashScreen = this.splashScreen;
        switch (this.mode) {
            case 0:
                // The cast assumes the task result is an AppUpdateInfo; any other object type
                // throws ClassCastException here.
                com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
                try {
                    com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = splashScreen.appUpdateManager;
                    // Because the version code is the request code, onActivityResult matches this
                    // flow's result by comparing it with versionCode.
                    int requestCode = SplashScreen.versionCode;
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE, splashScreen, requestCode);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the update intent only refreshes the exception's stack
                    // trace; nothing is reported or retried.
                    e.fillInStackTrace();
                    return;
                }
            case 1:
                com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo2 = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
                // Only when availability equals 2 and a flexible update is allowed does this
                // return without doing anything; in every other case the data fetch starts, so the
                // splash screen moves on.
                if (appUpdateInfo2.updateAvailability() == 2) {
                    if (appUpdateInfo2.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE)) {
                        return;
                    }
                }
                splashScreen.fetchAppData();
                return;
            // Any mode other than 0 and 1 repeats the mode 0 flow of starting a flexible update.
            default:
                com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo3 = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
                try {
                    com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager2 = splashScreen.appUpdateManager;
                    int requestCode2 = SplashScreen.versionCode;
                    appUpdateManager2.startUpdateFlowForResult(appUpdateInfo3, com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE, splashScreen, requestCode2);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.fillInStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        SplashScreen splashScreen = this.splashScreen;
        Objects.toString(volleyError);
        String str = "Unable to connect.";
        // Timeout and no-connection errors keep the default text. NoConnectionError is tested
        // before NetworkError, its Volley superclass, so it gets "Unable to connect." rather than
        // "Network Error.". Otherwise the first matching subtype picks the message, for example a
        // ServerError gives the try-later text, and an unmatched type keeps the default.
        if (!(volleyError instanceof com.android.volley.TimeoutError) && !(volleyError instanceof com.android.volley.NoConnectionError)) {
            if (volleyError instanceof com.android.volley.AuthFailureError) {
                str = "Authentication Error.";
            } else if (volleyError instanceof com.android.volley.ServerError) {
                str = "App server is presently unavailable, please try after some time.";
            } else if (volleyError instanceof com.android.volley.NetworkError) {
                str = "Network Error.";
            } else if (volleyError instanceof com.android.volley.ParseError) {
                str = "Data Parsing Error.";
            }
        }
        com.yarolegovich.lovelydialog.LovelyStandardDialog lovelyStandardDialog = new com.yarolegovich.lovelydialog.LovelyStandardDialog(splashScreen, com.yarolegovich.lovelydialog.LovelyStandardDialog.ButtonLayout.HORIZONTAL);
        lovelyStandardDialog.setTopColorRes(R.color.colorAccent);
        lovelyStandardDialog.setButtonsColorRes(R.color.colorAccent);
        lovelyStandardDialog.setIcon(R.drawable.no_internet_connection);
        lovelyStandardDialog.setTitle("Something went wrong.");
        lovelyStandardDialog.setMessage(str);
        // Exit uses SplashDialogListener mode 0, which finishes the screen and ends the process.
        // Retry uses mode 1, which finishes the screen and starts it again with its own intent.
        SplashDialogListener splashDialogListener = new SplashDialogListener(splashScreen, 0);
        lovelyStandardDialog.setNegativeButton("Exit", splashDialogListener);
        SplashDialogListener splashDialogListener2 = new SplashDialogListener(splashScreen, 1);
        lovelyStandardDialog.setPositiveButton("Retry", splashDialogListener2);
        lovelyStandardDialog.show();
    }
}
