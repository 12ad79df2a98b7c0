/*
 * Cancel callback tied to one desk activity: closing the follow-up date picker without a choice
 * calls back into that activity, so its completion indicator matches the unchanged form.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.content.DialogInterface;

/**
 * Cancel of the follow-up date picker: no date is chosen, so the follow-up stays as it was and
 * only the completion progress is brought up to date.
 */
public final class FollowUpDateListener implements DialogInterface.OnCancelListener {
    public final DeskActivity activity;
    public final int kind;

    public FollowUpDateListener(final DeskActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.activity.updateCompletionProgress();
    }
}
