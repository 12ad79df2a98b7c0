/*
 * Click handler that dismisses its ViewFeedback owner's dialog, which ViewFeedback.onCreate
 * creates before any click can arrive.
 */
package com.lanrano.aiimsgeneric.feedback;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final ViewFeedback owner;

    public DialogDismissListener(final ViewFeedback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        this.owner.dialog.dismiss();
    }
}
