/*
 * Names two dimension resource identifiers as constants for use in code.
 */
package com.example.aiims_rx_creation;

public abstract class DimenIds {

    public static final int dropdown_margin = 2131165360;
    public static final int item_spacing = 2131165419;
}
