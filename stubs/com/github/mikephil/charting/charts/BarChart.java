// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served here): draws
// the bars of its BarData between the left axis minimum and maximum, the left axis limit lines
// (dashed when asked, label at the top right) and the x labels of the x axis formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is returned for configuration but never drawn or used for scaling, unlike the
     * library, which draws it by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, where MPAndroidChart shows its no-data text.
        if (data == null) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        float left = getPaddingLeft();
        float top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - 2 * textSize;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        float yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : maxY;
        float ySpan = yMax > yMin ? yMax - yMin : 1f;
        float xMin = minX - 0.5f;
        float xSpan = maxX - minX + 1f;
        float width = right - left;
        float height = bottom - top;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            // Every bar takes this one fixed colour; the library's data set colours, grid lines,
            // axis lines, legend and description are not drawn here.
            paint.setColor(Color.rgb(140, 234, 255));
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - xMin) / xSpan * width;
                float half = data.getBarWidth() / xSpan * width / 2;
                float y = bottom - (Math.min(e.getY(), yMax) - yMin) / ySpan * height;
                canvas.drawRect(cx - half, Math.min(y, bottom), cx + half, bottom, paint);
                // A label is drawn under every bar; the axis granularity is stored but never
                // consulted.
                if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float ly = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + textSize * 1.5f : top - textSize * 0.2f;
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), cx, ly, paint);
                    paint.setColor(Color.rgb(140, 234, 255));
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - yMin) / ySpan * height;
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dash[0], dash[1]}, dash[2]));
            canvas.drawLine(left, y, right, y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), right, y - textSize * 0.3f, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
    }
}
