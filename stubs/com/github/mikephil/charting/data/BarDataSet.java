// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart, not served here): the
// bars of one labelled series.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no colour setters, unlike the library's data set.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }
}
