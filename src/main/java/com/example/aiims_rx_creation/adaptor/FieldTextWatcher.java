/*
 * Mirrors typed text into one of the adapter's extra text fields and recomputes the quantity on
 * every keystroke. The adapter field is written first, so the value passed to updateQuantity, and
 * the one the other watcher reads later, is the current one.
 */
package com.example.aiims_rx_creation.adaptor;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.aiims_rx_creation.util.RxSessionHolder;

/** Kind 0 tracks the second extra text field, any other kind the third one. */
public final class FieldTextWatcher implements TextWatcher {

    public final RxSessionHolder helper;
    public final PrescriptionAdapter form;
    public final int kind;

    public FieldTextWatcher(PrescriptionAdapter form, RxSessionHolder helper, int kind) {
        this.kind = kind;
        this.form = form;
        this.helper = helper;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                String text = s.toString();
                PrescriptionAdapter form = this.form;
                form.extraText2 = text;
                String sos = form.sosValue;
                String extra1 = form.extraText1;
                String extra3 = form.extraText3;
                String defaultValue = form.defaultValue;
                // Both branches pass the same argument order: sosValue, extraText1, extraText3,
                // defaultValue, extraText2. Only the just-edited slot takes the new text.
                this.helper.updateQuantity(sos, extra1, extra3, defaultValue, text);
                return;
            default:
                String newText = s.toString();
                PrescriptionAdapter currentForm = this.form;
                currentForm.extraText3 = newText;
                this.helper.updateQuantity(currentForm.sosValue, currentForm.extraText1, newText, currentForm.defaultValue, currentForm.extraText2);
                return;
        }
    }
}
