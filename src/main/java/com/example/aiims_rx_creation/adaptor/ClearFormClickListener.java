/*
 * On click, resets two selections to positions 1 and 0, empties three text fields of the held
 * form, then calls reset on the shared RxSessionHolder.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.View;

import com.example.aiims_rx_creation.util.RxSessionHolder;

public final class ClearFormClickListener implements View.OnClickListener {

    public final RxSessionHolder helper;
    public final FollowUpHolder form;

    public ClearFormClickListener(FollowUpHolder form, RxSessionHolder helper) {
        this.form = form;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        FollowUpHolder formfield = this.form;
        formfield.b.setSelection(1);
        formfield.c.setSelection(0);
        formfield.d.setText("");
        formfield.g.setText("");
        formfield.f.setText("");
        this.helper.reset();
    }
}
