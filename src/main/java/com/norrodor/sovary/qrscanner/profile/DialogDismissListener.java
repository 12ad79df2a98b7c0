/*
 * Stands in as the click handler of the date of birth field, whose only effect is to close a date
 * picker that is open.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.view.View;

/**
 * The date of birth is as per KYC and can't be edited: a click does nothing but close an open
 * picker.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final EditAbhaProfileActivity activity;

    public DialogDismissListener(EditAbhaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is only set once DatePickerOpenListener has opened a picker, so it may still
        // be null here.
        if (activity.datePickerDialog != null) {
            activity.datePickerDialog.dismiss();
        }
    }
}
