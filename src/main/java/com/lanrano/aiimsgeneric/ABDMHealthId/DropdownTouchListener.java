/*
 * Opens the suggestion list of an AutoCompleteTextView whenever the view is touched; both variant
 * branches run the same steps.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final int variant;
    public final AutoCompleteTextView dropdownView;

    public DropdownTouchListener(AutoCompleteTextView dropdownView,int variant) {
         this.variant = variant;
         this.dropdownView = dropdownView;
    }
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.variant) {
            case 0: {
                 AutoCompleteTextView dropdownView = this.dropdownView;

                    dropdownView.showDropDown();


                // Returning true consumes the event, so the view's own touch handling does not
                // run; the listener fires for every event of a gesture (down, move, up), so the
                // list is shown again on each one.
                return true;
            }
            default: {
                 AutoCompleteTextView dropdownView = this.dropdownView;

                    dropdownView.showDropDown();


                return true;
            }
        }
    }
}
