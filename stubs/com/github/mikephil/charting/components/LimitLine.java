// Stand-in for com.github.mikephil.charting.components.LimitLine (MPAndroidChart, not served here):
// a labelled horizontal line at a value of the axis it is added to.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {
    /**
     * Only RIGHT_TOP here; the library also has LEFT_TOP, LEFT_BOTTOM and RIGHT_BOTTOM.
     */
    public enum LimitLabelPosition { RIGHT_TOP }

    private final float limit;
    private final String label;
    private int lineColor = Color.RED;
    private float lineWidth = 1f;
    private float[] dash;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dash = new float[] {lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float[] getDash() {
        return dash;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }
}
