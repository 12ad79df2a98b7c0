// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served here).
package com.github.mikephil.charting.components;

/**
 * Adds nothing here; the library's YAxis has settings of its own.
 */
public class YAxis extends AxisBase {
}
