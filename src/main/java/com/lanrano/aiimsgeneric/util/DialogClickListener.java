/*
 * Dialog button handler that runs the optional callback, then dismisses the dialog. Both switch
 * branches do the same, so neither action nor the clicked button changes the outcome, and a null
 * callback is skipped.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Runnable callback;

    public DialogClickListener(int action, Runnable callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface d, int x) {
        switch (action) {
            case 0: {
                if (callback != null) callback.run();
                d.dismiss();
                break;
            }
            default: {
                if (callback != null) callback.run();
                d.dismiss();
                break;
            }
        }
    }
}
