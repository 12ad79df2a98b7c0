/*
 * Runs the app's launch screen. It asks Play for update info on create and again on each resume,
 * and fetches startup data from the splash endpoint through the shared Volley queue.
 * AppUpdateListener's mode decides between starting a flexible update and going on to the data
 * fetch, and the update flow reports back to onActivityResult using versionCode as request code. A
 * failed data request shows the Exit/Retry dialog. showUpdateDialog and showRetryDialog build
 * custom dialogs whose buttons call fetchAppData again or finish the activity.
 */
package com.lanrano.aiimsgeneric;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.lanrano.aiimsnagpur.R;

import java.util.ArrayList;
import java.util.Objects;

public class SplashScreen extends AppCompatActivity {
    /**
     * Keeps this default until onCreate overwrites it with the installed package's version code;
     * being static, it is also the request code shared with AppUpdateListener.
     */
    public static int versionCode = 29;
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * One instance per activity, so the same listener object is registered with the update
     * manager.
     */
    public final UpdateInstallListener installListener = new UpdateInstallListener(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == versionCode) {
            if (resultCode == -1) {
                // Register the install state listener once the update flow has been accepted
                com.google.android.play.core.appupdate.AppUpdateManager manager = this.appUpdateManager;
                UpdateInstallListener listener = this.installListener;
                manager.registerListener(listener);
            }
        } else if (resultCode == 0) {
            this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // A launch that carries extras cancels notification id 1.
        if (getIntent().getExtras() != null) {
            NotificationManagerCompat.from(getApplicationContext()).cancel(1);
        }
        ImageView backgroundView = (ImageView) findViewById(R.id.img_background);
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this app's own package is rethrown unchecked, which ends
            // onCreate.
            throw new RuntimeException(e);
        }
        versionCode = packageInfo.versionCode;
        com.google.android.play.core.appupdate.AppUpdateManager manager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        this.appUpdateManager = manager;
        // The update check runs asynchronously, so its listener may start the update flow while
        // the data fetch below is already in flight.
        manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(this, 0)).addOnFailureListener(new androidx.core.view.i(11));
        if (!Build.BRAND.startsWith("generic") || !Build.DEVICE.startsWith("generic")) {
            String str = Build.FINGERPRINT;
            if (!str.startsWith("generic") && !str.startsWith("unknown")) {
                String str2 = Build.HARDWARE;
                if (!str2.contains("goldfish") && !str2.contains("ranchu")) {
                    String str3 = Build.MODEL;
                    if (!str3.contains("google_sdk") && !str3.contains("Emulator") && !str3.contains("Android SDK built for x86") && !Build.MANUFACTURER.contains("Genymotion")) {
                        String str4 = Build.PRODUCT;
                        if (!str4.contains("sdk_google") && !str4.contains("google_sdk") && !str4.contains("sdk") && !str4.contains("sdk_x86") && !str4.contains("vbox86p") && !str4.contains("emulator") && !str4.contains("simulator")) {
                            fetchAppData();
                            return;
                        }
                    }
                }
            }
        }
        fetchAppData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new manager replaces the one from onCreate, so onActivityResult and the listeners use
        // the latest instance; the mode 2 listener starts a flexible update with whatever info
        // arrives.
        com.google.android.play.core.appupdate.AppUpdateManager manager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        this.appUpdateManager = manager;
        manager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(this, 2)).addOnFailureListener(new androidx.core.view.i(12));
    }

    /**
     * Reuses the update dialog layout: it hides the update button, relabels the exit button as
     * Retry and wires it to dismiss the dialog and call fetchAppData again.
     */
    public final void showRetryDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        // Not cancelable, so the user can only leave it through the Retry button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_update_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // Copying the window's current attributes first means only width, height and gravity
        // change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 17;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setAttributes(layoutParams);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_exit);
        TextView textView2 = (TextView) dialog.findViewById(R.id.update_title);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tv_update);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText("Unable to get App Core functionality. Kindly Retry.");
        textView3.setVisibility(8);
        textView.setText("Retry");
        textView2.setText("App functionality");
        textView.setOnClickListener(new UpdateDialogListener(this, dialog, 0));
        dialog.show();
    }

    /**
     * Shows the message str with an exit or skip button and an update button. The update button
     * opens the store page and finishes the screen; updateType, updateFlag and arrayList are
     * handed to UpdateExitListener for the exit button.
     */
    public final void showUpdateDialog(ArrayList arrayList, String str, int updateType, boolean updateFlag) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_update_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 17;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setAttributes(layoutParams);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_exit);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_update);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(str);
        // Any update type other than 1 relabels the exit button as Skip; type 1 keeps the layout's
        // own text.
        if (updateType != 1) {
            textView.setText("Skip");
        }
        textView.setOnClickListener(new UpdateExitListener(this, updateType, updateFlag, arrayList, dialog));
        textView2.setOnClickListener(new UpdateDialogListener(this, dialog, 1));
        dialog.show();
    }

    public final void fetchAppData() {
        ArrayList arrayList = new ArrayList();
        // Each call builds a fresh result list for the response callback and appends "p" to the
        // splash URL; errors go to AppUpdateListener, whose onErrorResponse shows the Exit/Retry
        // dialog.
        com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(0, AppConstants.SPLASH_URL + "p", new androidx.fragment.app.f(7, this, arrayList), new AppUpdateListener(this, 3));
        // Starts with a 20 second timeout and allows one retry; with a multiplier of 1.0 Volley
        // adds 20000 × 1.0, so the retry waits 40 seconds.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0f));
        ApiResponseHandler.getInstance(this).enqueue(request);
    }
}
