/*
 * On each click, the text of the stored TextView is read and sent to DeskActivity.copyToClipboard;
 * the view passed to onClick is ignored, and an empty view copies an empty string.
 */
package com.lanrano.aiimsgeneric.DoctorDesk;

import android.view.View;
import android.widget.TextView;

/** The copy icon of a row of the patient-details dialog: copies the row's text to the clipboard. */
public final class DialogOnClickWeightListener implements View.OnClickListener {
    public final DeskActivity activity;
    public final TextView textView;

    public DialogOnClickWeightListener(final DeskActivity activity, final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(final View view) {
        DeskActivity.copyToClipboard(this.activity, this.textView.getText().toString());
    }
}
