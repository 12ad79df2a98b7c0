/*
 * Resets the query field and reopens the language choice. It empties the text, hides the soft
 * keyboard, drops focus, then shows the language dialog.
 */
package com.example.imeddeskchatbot;

import android.view.View;

public final class ClearQueryClickListener implements View.OnClickListener {
    public final iMedDeskMainActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.messageInput.getText().clear();
        // The tapped view is handed on to the activity's keyboard hiding.
        this.activity.hideKeyboard(view);
        this.activity.messageInput.clearFocus();
        this.activity.showLanguageDialog();
    }

    public ClearQueryClickListener(iMedDeskMainActivity iMedDeskMainActivity) {
        this.activity = iMedDeskMainActivity;
    }
}
