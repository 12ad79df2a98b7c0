/*
 * Menu resource ids as int constants, in a class that is never instantiated.
 */
package com.example.aiims_rx_creation;

public abstract class MenuRes {

    public static final int dashboard_bottom_menu = 2131689473;
    public static final int filter_menu = 2131689476;
    public static final int share_menu = 2131689484;
}
