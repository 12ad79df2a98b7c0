/*
 * Closes the soft keyboard when the view it is set on is touched.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the date field (0) or a spinner (1 gender, 2 district, 3 state) is
 * touched; the touch then goes on as usual.
 */
public final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    public final CreateProfile activity;
    public final int field;

    public HideKeyboardOnTouchListener(CreateProfile activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getSystemService can return null, which the check below skips.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the spinner or date field still opens.
        return false;
    }
}
