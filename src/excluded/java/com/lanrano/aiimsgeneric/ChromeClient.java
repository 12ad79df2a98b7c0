/*
 * Handles a page's request to open a new window. In mode 1 it hands the WebView and its result
 * message to a task posted on the main thread: a few values of the host activity's p get an
 * immediate variant-0 task, and every other value gets a delayed variant-1 task. Any other mode
 * keeps WebChromeClient's behaviour.
 */
package com.lanrano.aiimsgeneric;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridelia.gateway.android.sdk.activity.WebViewActivity;

/** Mode 1 of ChromeClient: the payment-gateway SDK's pop-up windows (the SDK is not served). */
public final class ChromeClient extends WebChromeClient {
    /**
     * Declared as AppCompatActivity but cast to WebViewActivity in mode 1, so in that mode it must
     * be one, or onCreateWindow throws ClassCastException.
     */
    public final AppCompatActivity activity;
    /**
     * Fixed at construction; only the value 1 has its own behaviour here.
     */
    public final int mode;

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
                // p is read again for each check, and each read is null-checked before intValue(),
                // so a null state can never throw NullPointerException on this path.
                if (state != null) {
                    state = bridelia.p;
                    if (state.intValue() == 4) {
                        com.bridelia.gateway.android.sdk.activity.t.F(bridelia);
                        // Even with a 0 ms delay the task runs on a later turn of the main looper,
                        // after onCreateWindow has already returned true, never inline.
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
                    // For example, with p equal to 10 the checks for 4 and 5 fail and this one
                    // matches, so the window is handled at once; p equal to 7 passes all four
                    // checks and takes the 500 ms path.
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

}
