/*
 * Sends the typed query through the activity when tapped, then resets the activity's response code
 * to 0 and marks it ready.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class SendQueryClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    public SendQueryClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }

    @Override
    public void onClick(View view) {
        String string = this.activity.messageInput.getText().toString();
        this.activity.responseCode.intValue();
        this.activity.sendMessage(string);
        // The reset comes after sendMessage, so that call still sees the previous code and ready
        // flag.
        this.activity.responseCode = 0;
        this.activity.isReady = true;
    }
}
