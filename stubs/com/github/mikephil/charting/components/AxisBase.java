// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served here):
// the settings of one chart axis that BarChart reads when it draws.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase {
    boolean enabled = true;
    float granularity = 1f;
    Float minimum;
    Float maximum;
    ValueFormatter formatter;
    final List<LimitLine> limitLines = new ArrayList<>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        this.minimum = min;
    }

    public void setAxisMaximum(float max) {
        this.maximum = max;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * Null until set here, where the library returns a float worked out from the data.
     */
    public Float getAxisMinimum() {
        return minimum;
    }

    public Float getAxisMaximum() {
        return maximum;
    }

    public ValueFormatter getValueFormatter() {
        return formatter;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
