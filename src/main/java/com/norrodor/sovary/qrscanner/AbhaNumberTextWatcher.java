/*
 * Rewrites the field's whole text after every edit; the other two callbacks do nothing.
 */
package com.norrodor.sovary.qrscanner;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows an ABHA number as it is typed in its 2-4-4-4 groups (e.g. 91-1234-5678-9012): digits only,
 * at most 14.
 */
public final class AbhaNumberTextWatcher implements TextWatcher {
    public final EditText field;
    private boolean formatting;

    public AbhaNumberTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace fires afterTextChanged again; this flag makes that nested call return at once
        // instead of recursing.
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 14) {
            digits = digits.substring(0, 14);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Dashes go before digit indexes 2, 6 and 10. For example, 91123456789012 becomes
            // 91-1234-5678-9012, and the five digits 91123 become 91-123.
            if (i == 2 || i == 6 || i == 10) {
                sb.append('-');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // Skipping unchanged text avoids a needless edit; letters, typed dashes and digits past
        // the fourteenth are removed here.
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
