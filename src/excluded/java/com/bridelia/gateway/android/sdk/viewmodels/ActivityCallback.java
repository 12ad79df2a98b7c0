/*
 * Adapts a ResultListener so that errors are shown on a BaseActivity and successes are passed to
 * the wrapped listener as an EncryptModelResponse. On error it logs any throwable, shows a
 * non-empty message, then dismisses the loader, so the activity's loading state ends whatever the
 * message. On success it casts the result and hands it on. Every value of type takes the same path
 * in both methods.
 */
package com.bridelia.gateway.android.sdk.viewmodels;

import com.bridelia.gateway.android.sdk.activity.BaseActivity;
import com.bridelia.gateway.android.sdk.interfaces.ResultListener;
import com.bridelia.gateway.android.sdk.models.EncryptModelResponse;

public final class ActivityCallback implements ResultListener {

    /**
     * Receives only successful results; onError works through the activity alone and never calls
     * this listener.
     */
    public final ResultListener callback;

    public final BaseActivity activity;

    // Selects which call site this shared callback serves.
    public final int type;

    public ActivityCallback(ResultListener listener, BaseActivity baseActivity, int type) {
        this.type = type;
        this.callback = listener;
        this.activity = baseActivity;
    }

    /**
     * dismissLoader runs even when both arguments are null, so a blank error still clears the
     * loading indicator.
     */
    @Override
    public final void onError(String message, Throwable throwable) {
        BaseActivity activity = this.activity;
        switch (this.type) {
            case 0:
                if (throwable != null) {
                    activity.logException(activity, throwable);
                }
                // A null or empty message is not shown, so the user sees the loader go away with
                // no text.
                if (message != null && message.length() > 0) {
                    activity.showErrorMessage(message);
                }
                activity.dismissLoader();
                return;
            default:
                if (throwable != null) {
                    activity.logException(activity, throwable);
                }
                if (message != null && message.length() > 0) {
                    activity.showErrorMessage(message);
                }
                activity.dismissLoader();
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 0:
                ResultListener listener = this.callback;
                switch (this.type) {
                    case 0:
                        // The cast throws ClassCastException for any other result type, so this
                        // wrapper only fits encryption replies.
                        listener.onSuccess((EncryptModelResponse) result);
                        return;
                    default:
                        listener.onSuccess((EncryptModelResponse) result);
                        return;
                }
            default:
                ResultListener otherListener = this.callback;
                switch (this.type) {
                    case 0:
                        otherListener.onSuccess((EncryptModelResponse) result);
                        return;
                    default:
                        otherListener.onSuccess((EncryptModelResponse) result);
                        return;
                }
        }
    }
}
