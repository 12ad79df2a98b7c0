/*
 * Handles permission requests from web content in a WebView. In mode 0 it stores the request on a
 * DoctorDeskActivity and looks at each requested resource. For audio capture it grants the request
 * at once when the app already holds the microphone permission, and otherwise may ask the user
 * with request code 101. Any other mode falls back to the default WebChromeClient behaviour.
 */
package com.lanrano.aiimsgeneric;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class ChromeClient extends WebChromeClient {
    public final AppCompatActivity activity;
    public final int mode;
    public static final int DEFAULT_MODE = 0;

    public ChromeClient(AppCompatActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs the hosting activity to be a DoctorDeskActivity; the cast throws
                // otherwise.
                DoctorDeskActivity admin = (DoctorDeskActivity) this.activity;
                admin.permissionRequest = request;
                String[] resources = request.getResources();

                for (String s : resources) {
                    switch (s) {
                        case "android.webkit.resource.AUDIO_CAPTURE":
                            request.getOrigin().toString();
                            if (ContextCompat.checkSelfPermission(admin.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                                // The runtime prompt is only shown when no rationale is due; when
                                // one is, the request stays in permissionRequest without being
                                // granted or denied here.
                                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(admin, "android.permission.RECORD_AUDIO");
                                if (!showRationale) {
                                    ActivityCompat.requestPermissions(admin, new String[]{"android.permission.RECORD_AUDIO"}, 101);
                                }
                            } else {
                                // Grants every resource the page asked for, not only audio.
                                admin.permissionRequest.grant(admin.permissionRequest.getResources());
                            }
                    }
                }
                break;
            default:
                super.onPermissionRequest(request);
        }

    }
}
