/*
 * Copies four drawable resource ids from the package's R into public constants; the abstract class
 * adds nothing else.
 */
package com.norrodor.sovary.qrscanner;

/**
 * Drawable ids of the ABHA screens, handed on from R.drawable.
 */
public abstract class DrawableIds {

    public static final int information = R.drawable.information;
    public static final int rounded_button = R.drawable.rounded_button;
    public static final int rounded_button_disable = R.drawable.rounded_button_disable;
    public static final int spinner_background = R.drawable.spinner_background;
}
