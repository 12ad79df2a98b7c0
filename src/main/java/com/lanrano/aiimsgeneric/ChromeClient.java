package com.lanrano.aiimsgeneric;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridelia.gateway.android.sdk.activity.WebViewActivity;

/**
 * Shared WebView client where the mode fixes the activity type: 0 expects DoctorDeskActivity and 1
 * expects WebViewActivity. A mismatch throws ClassCastException in the matching callback.
 */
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
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebViewActivity bridelia;
        // Mode 1 always returns true, so the posted task takes over the new window and must
        // deliver resultMsg. Other modes keep the default behaviour.
        switch (mode) {
            case 1:
                bridelia = (WebViewActivity) activity;
                // States 4, 5, 10 and 13 share one path: F runs, then the task is posted with no
                // delay using variant 0.
                Integer state = bridelia.p;
                if (state != null) {
                    state = bridelia.p;
                    if (state.intValue() == 4) {
                        com.bridelia.gateway.android.sdk.activity.t.F(bridelia);
                        new Handler(Looper.getMainLooper()).postDelayed(new com.bridelia.gateway.android.sdk.activity.x(bridelia, view, resultMsg, 0), 0L);
                        return true;
                    }
                }

                state = bridelia.p;
                if (state != null) {
                    state = bridelia.p;
                    if (state.intValue() == 5) {
                        com.bridelia.gateway.android.sdk.activity.t.F(bridelia);
                        new Handler(Looper.getMainLooper()).postDelayed(new com.bridelia.gateway.android.sdk.activity.x(bridelia, view, resultMsg, 0), 0L);
                        return true;
                    }
                }

                state = bridelia.p;
                if (state != null) {
                    state = bridelia.p;
                    if (state.intValue() == 10) {
                        com.bridelia.gateway.android.sdk.activity.t.F(bridelia);
                        new Handler(Looper.getMainLooper()).postDelayed(new com.bridelia.gateway.android.sdk.activity.x(bridelia, view, resultMsg, 0), 0L);
                        return true;
                    }
                }

                state = bridelia.p;
                if (state != null) {
                    state = bridelia.p;
                    if (state.intValue() == 13) {
                        com.bridelia.gateway.android.sdk.activity.t.F(bridelia);
                        new Handler(Looper.getMainLooper()).postDelayed(new com.bridelia.gateway.android.sdk.activity.x(bridelia, view, resultMsg, 0), 0L);
                        return true;
                    }
                }

                // Any other state, including null, waits 500 ms and uses variant 1.
                new Handler(Looper.getMainLooper()).postDelayed(new com.bridelia.gateway.android.sdk.activity.x(bridelia, view, resultMsg, 1), 500L);
                return true;
            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        switch (this.mode) {
            case 0:
                DoctorDeskActivity admin = (DoctorDeskActivity) this.activity;
                // Stored on the activity before any check, so a later grant can reach it.
                admin.permissionRequest = request;
                String[] resources = request.getResources();

                for (String s : resources) {
                    // Only audio capture is handled, and other resource types are not answered by
                    // this loop.
                    switch (s) {
                        case "android.webkit.resource.AUDIO_CAPTURE":
                            request.getOrigin().toString();
                            // 0 is PERMISSION_GRANTED. Without the permission, a request with code
                            // 101 is made unless a rationale is due, in which case nothing is
                            // asked here.
                            if (ContextCompat.checkSelfPermission(admin.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(admin, "android.permission.RECORD_AUDIO");
                                if (!showRationale) {
                                    ActivityCompat.requestPermissions(admin, new String[]{"android.permission.RECORD_AUDIO"}, 101);
                                }
                            } else {
                                // Grants every resource in the request, not only audio.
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
