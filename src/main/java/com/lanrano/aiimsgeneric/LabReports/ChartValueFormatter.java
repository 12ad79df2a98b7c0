/*
 * Adds nothing to the charting library's ValueFormatter, so its default formatting applies.
 */
package com.lanrano.aiimsgeneric.LabReports;

public final class ChartValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
}
