/*
 * Holds the same R.drawable.cancel id as DrawableIds.cancel.
 */
package com.example.aiims_rx_creation;

/**
 * Drawable ids of the desk dialogs, handed on from R.drawable.
 */
public abstract class DrawableRes {

    public static final int cancel = R.drawable.cancel;
}
