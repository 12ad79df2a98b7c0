/*
 * Holds the views of the bottom sheet layout, each set once by the constructor: department and
 * unit label and value pairs, a revisit line, a reason field, a save button, a close button and a
 * loading overlay card.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

/** The views of fragment_bottom_sheet, found by the screen that inflates it. */
public final class FragmentBottomSheetBinding {
    public final RelativeLayout root;
    public final ImageButton crossImageView;
    public final TextView departmentTextView;
    public final CardView loaderOverlay;
    public final EditText reasonEditText;
    public final TextView revisitTextView;
    /**
     * An AppCompatButton, which extends Button, so code written against Button still accepts it.
     */
    public final AppCompatButton saveButton;
    public final TextView tvDepartmentLabel;
    public final TextView tvUnitLabel;
    public final TextView unitTextView;

    /**
     * Arguments are positional, and five of the ten are TextViews, so label and value views swap
     * silently if the order is broken.
     */
    public FragmentBottomSheetBinding(RelativeLayout root, ImageButton crossImageView, TextView departmentTextView, CardView loaderOverlay, EditText reasonEditText, TextView revisitTextView, AppCompatButton saveButton, TextView tvDepartmentLabel, TextView tvUnitLabel, TextView unitTextView) {
        this.root = root;
        this.crossImageView = crossImageView;
        this.departmentTextView = departmentTextView;
        this.loaderOverlay = loaderOverlay;
        this.reasonEditText = reasonEditText;
        this.revisitTextView = revisitTextView;
        this.saveButton = saveButton;
        this.tvDepartmentLabel = tvDepartmentLabel;
        this.tvUnitLabel = tvUnitLabel;
        this.unitTextView = unitTextView;
    }
}
