/*
 * Checks on every edit whether a text field holds exactly an expected number of characters, and
 * reports the result to the view model held by the checkout activity. The only constructor sets
 * mode to 1, so afterTextChanged always takes its default branch, which casts source to
 * CheckoutActivity and extra to Integer.
 */
package com.example.BioMedicalWaste;

import android.text.Editable;
import android.text.TextWatcher;

import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Two unrelated uses share this watcher. The constructor chosen sets mode and fixes the types of
 * source and extra.
 */
public final class SearchTextWatcher implements TextWatcher {
    // 0 = location search, 1 = checkout input length check
    public final int mode;
    public final Object extra;
    public final Object source;

    public SearchTextWatcher(CheckoutActivity source, Integer extra) {
        mode = 1;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            default: {
                // The view model is read again on each edit instead of being cached, so a model
                // assigned after the watcher was attached is still picked up.
                com.payu.ui.viewmodel.l viewModel = ((CheckoutActivity) source).a;
                // If the view model is not set yet, the change is ignored.
                if (viewModel == null) {
                    break;
                }
                String text = s.toString();
                int expectedLength = ((Integer) extra).intValue();
                // S is set true on every change. P is true only on an exact length match: with 6
                // expected, "12345" gives false and "123456" gives true.
                viewModel.S.setValue(Boolean.TRUE);
                if (text.length() == expectedLength) {
                    viewModel.P.setValue(Boolean.TRUE);
                    break;
                }
                viewModel.P.setValue(Boolean.FALSE);
                break;
            }
        }
    }
}
