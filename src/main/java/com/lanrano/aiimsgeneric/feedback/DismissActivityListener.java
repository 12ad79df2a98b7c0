/*
 * Click handler for the Ok button of the feedback success dialog; it finishes the FeedbackActivity
 * reached through its FeedbackResponseListener.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.view.View;

public final class DismissActivityListener implements View.OnClickListener {
    public final FeedbackResponseListener listener;

    public DismissActivityListener(final FeedbackResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View view) {
        this.listener.activity.finish();
    }
}
