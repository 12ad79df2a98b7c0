/*
 * Bridges JavaScript callbacks from a WebView payment page to the hosting Activity's result.
 * onPayuSuccess and onPayuFailure store the raw response and outcome, then start a 100-second
 * timer that finishes the Activity if no later callback arrives. onSuccess and onFailure store a
 * message and finish at once, cancelling that timer. finishActivity builds the result from these
 * shared fields on the UI thread, so they must be set before it runs. onCancel ignores them and
 * returns RESULT_CANCELED with its message.
 */
package com.payu.gpay.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;

import com.payu.gpay.utils.GpayUtils;

public final class PayuResultBridge {
    public Activity activity;
    public CountDownTimer timer;
    public String payuResponse;
    /**
     * Boxed so that null means no PayU callback has arrived yet; null omits payu_response from the
     * result and, like false, yields RESULT_CANCELED.
     */
    public Boolean success;
    public String message;

    @JavascriptInterface
    public void onPayuSuccess(String response) {
        synchronized (GpayUtils.class) {}
        this.success = true;
        this.payuResponse = response;
        synchronized (GpayUtils.class) {}
        // Falls back to finishing the activity after 100 seconds
        timer = new CountDownTimer(100000L, 10) {
            public void onTick(long l) {
            }

            public void onFinish() {
                finishActivity();
            }
        }.start();
    }

    @JavascriptInterface
    public void onPayuFailure(String response) {
        synchronized (GpayUtils.class) {}
        // Failure data is stored only once an activity is attached, but the timer starts
        // regardless.
        if (this.activity != null) {
            this.success = false;
            this.payuResponse = response;
        }
        // Falls back to finishing the activity after 100 seconds
        timer = new CountDownTimer(100000L, 10) {
            public void onTick(long l) {
            }

            public void onFinish() {
                finishActivity();
            }
        }.start();
    }

    @JavascriptInterface
    public void onSuccess() {
        synchronized (GpayUtils.class) {}
        onSuccess("");
    }

    @JavascriptInterface
    public void onCancel() {
        synchronized (GpayUtils.class) {}
        onCancel("");
    }

    @JavascriptInterface
    public void onSuccess(String message) {
        synchronized (GpayUtils.class) {}
        this.message = message;
        finishActivity();
    }

    @JavascriptInterface
    public void onFailure(String message) {
        synchronized (GpayUtils.class) {}
        this.message = message;
        finishActivity();
    }

    @JavascriptInterface
    public void onCancel(String message) {
        synchronized (GpayUtils.class) {}
        Activity current = activity;
        if (current != null &&
                !current.isFinishing() &&
                !activity.isDestroyed()) {
            // Setting the result and finishing are posted to the UI thread because JavaScript
            // interface methods are called on a WebView background thread.
            activity.runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.putExtra("payment_result", message);
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.finish();
            });
        }
    }

    public final void finishActivity() {
        // Cancelling first stops the fallback timer from calling this again after an explicit
        // callback.
        CountDownTimer current = timer;
        if (current != null)
            current.cancel();
        Activity currentActivity = activity;
        // Repeated callbacks do nothing once the activity is finishing or destroyed.
        if (currentActivity != null &&
                !currentActivity.isFinishing() &&
                !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(() -> {
                Intent intent = new Intent();
                if (success != null) {
                    intent.putExtra("payu_response", payuResponse);
                }
                intent.putExtra("payment_result", message);
                // Example: onPayuSuccess then onSuccess gives RESULT_OK with both extras, while
                // onFailure alone leaves success null and gives RESULT_CANCELED with only
                // payment_result.
                activity.setResult(Boolean.TRUE.equals(success) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
                activity.finish();
            });
        }
    }
}
