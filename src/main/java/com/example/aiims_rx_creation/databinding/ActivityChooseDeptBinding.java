/*
 * Holds the views of the department-choice layout, each set once by the constructor and never
 * reassigned, so the screen reads them as fields instead of looking each up by id.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/** The views of activity_choose_dept, found by the screen that inflates it. */
public final class ActivityChooseDeptBinding {
    public final RelativeLayout rootView;
    public final Button continueButton;
    public final ImageView departmentIcon;
    /**
     * A type-ahead text field despite its name, so a pick arrives as an item click rather than a
     * spinner selection.
     */
    public final AutoCompleteTextView departmentSpinner;
    public final Button oldDrDeskButton;
    public final Button skipButton;
    public final TextView skipText;
    public final TextInputLayout textInputLayout2;
    public final TextView titleText;

    /**
     * Arguments bind by position. The three Buttons and the two TextViews share types, so swapping
     * two of them compiles yet wires the wrong view.
     */
    public ActivityChooseDeptBinding(RelativeLayout rootView, Button continueButton, ImageView departmentIcon, AutoCompleteTextView departmentSpinner, Button oldDrDeskButton, Button skipButton, TextView skipText, TextInputLayout textInputLayout2, TextView titleText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.departmentIcon = departmentIcon;
        this.departmentSpinner = departmentSpinner;
        this.oldDrDeskButton = oldDrDeskButton;
        this.skipButton = skipButton;
        this.skipText = skipText;
        this.textInputLayout2 = textInputLayout2;
        this.titleText = titleText;
    }
}
