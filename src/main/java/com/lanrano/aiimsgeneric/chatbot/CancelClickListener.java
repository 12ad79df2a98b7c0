/*
 * Cancels ChatBotActivity's bottom sheet when clicked, so that activity's dialog field must be set
 * before any click arrives.
 */
package com.lanrano.aiimsgeneric.chatbot;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final ChatBotActivity activity;

    public CancelClickListener(ChatBotActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
