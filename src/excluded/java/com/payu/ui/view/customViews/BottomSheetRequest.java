/*
 * Holds three values fixed at construction, a manager object, a tag string and a rounded-corner
 * bottom sheet, so they can be passed around together.
 */
package com.payu.ui.view.customViews;

import androidx.fragment.app.x0;

import com.payu.ui.model.widgets.RoundedCornerBottomSheet;

public final class BottomSheetRequest {
    public final x0 fragmentManager;
    public final String tag;
    public final RoundedCornerBottomSheet sheet;

    public BottomSheetRequest(x0 fragmentManager, String tag, RoundedCornerBottomSheet roundedCornerBottomSheet) {
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.sheet = roundedCornerBottomSheet;
    }
}
