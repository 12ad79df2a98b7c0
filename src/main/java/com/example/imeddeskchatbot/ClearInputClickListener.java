/*
 * Empties the chat's query text field when tapped, then has the activity refresh its input
 * controls.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class ClearInputClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.messageInput.getText().clear();
        // This runs after clearing, so the refresh sees the now empty field.
        this.activity.updateInputState();
    }

    public ClearInputClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }
}
