/*
 * Builds, once at class load, a lookup array indexed by BottomSheetType ordinal for switch
 * statements over that enum.
 */
package com.payu.ui.view.customViews;

import com.payu.base.models.BottomSheetType;

// Maps BottomSheetType ordinals to switch case indices.
public abstract class BottomSheetTypeMapping {
    public static final int[] $SwitchMap$com$payu$base$models$BottomSheetType;

    static {
        // The array is sized from values(), so every ordinal is a valid index. Types other than
        // the two set below keep 0, which matches no case.
        int[] mapping = new int[BottomSheetType.values().length];
        mapping[BottomSheetType.L2_TOP_BANKS.ordinal()] = 1;
        mapping[BottomSheetType.L1_BOTTOM_SHEET.ordinal()] = 2;
        $SwitchMap$com$payu$base$models$BottomSheetType = mapping;
    }
}
