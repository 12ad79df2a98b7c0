/*
 * Holds color resource identifiers as integer constants, so code can refer to a color by name
 * instead of by its raw resource number. The class is abstract and has only static fields, so it
 * is never instantiated. Each value has to match the identifier the build gives that color, or a
 * lookup will resolve to a different resource.
 */
package com.example.aiims_rx_creation;

public abstract class ColorIds {

    public static final int Orange = 2131099648;
    public static final int aimms_heading = 2131099677;
    public static final int alertviewtext = 2131099678;
    public static final int black = 2131099692;
    public static final int blackDustbin = 2131099693;
    public static final int blackInnerDustbin = 2131099694;
    public static final int blue = 2131099695;
    public static final int blueDustbin = 2131099696;
    public static final int blueInnerDustbin = 2131099697;
    public static final int bright_purple = 2131099704;
    public static final int darkergray = 2131099777;
    public static final int darkgray = 2131099778;
    public static final int gray = 2131099881;
    public static final int green = 2131099882;
    public static final int light_Orange = 2131099895;
    public static final int light_purple = 2131099896;
    public static final int lights_purple = 2131099899;
    public static final int lite_color = 2131099901;
    public static final int purple = 2131100687;
    public static final int red = 2131100692;
    public static final int redDustbin = 2131100695;
    public static final int redInnerDustbin = 2131100696;
    public static final int white = 2131100790;
    public static final int yellow = 2131100791;
    /**
     * Spelling and case differ between related names (yellowdustbin, blueDustbin,
     * yellowInnerDustbin), so callers must use each name exactly as written.
     */
    public static final int yellowInnerDustbin = 2131100792;
    public static final int yellowdustbin = 2131100793;
}
