/*
 * Static final copies of R.drawable ids, read when the class initialises, so they always equal the
 * generated values. The class is abstract, so it is not instantiated.
 */
package com.example.aiims_rx_creation;

/**
 * Drawable ids of the desk dialogs and rows, handed on from R.drawable.
 */
public abstract class DrawableIds {

    public static final int baseline_check_circle_outline_24 = R.drawable.baseline_check_circle_outline_24;
    public static final int cancel = R.drawable.cancel;
    public static final int successicon = R.drawable.successicon;
}
