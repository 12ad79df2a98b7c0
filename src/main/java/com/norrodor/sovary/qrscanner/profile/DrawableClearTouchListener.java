/*
 * Handles touches on a field's end icon by showing the given message as a toast.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * A touch on the information icon at the end of a KYC-locked field shows why it can't be edited.
 */
public final class DrawableClearTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final EditText field;
    public final String message;

    public DrawableClearTouchListener(Activity activity, EditText field, String message) {
        this.activity = activity;
        this.field = field;
        this.message = message;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the end icon; a
        // field without one is never matched.
        Drawable icon = field.getCompoundDrawables()[2];
        // Only a finger lift inside the icon's strip counts. For example, width 600, right padding
        // 20 and icon width 48 need x >= 532.
        if (event.getAction() == MotionEvent.ACTION_UP && icon != null
                && event.getX() >= field.getWidth() - field.getPaddingRight() - icon.getBounds().width()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Returning false lets every other touch reach the field as usual.
        return false;
    }
}
