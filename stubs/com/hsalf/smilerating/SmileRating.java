// Stand-in for com.hsalf.smilerating.SmileRating (smileyrating library, not served here): five
// smileys side by side with their names under them; a tap selects one and reports its level
// (1..5) to the OnRatingSelectedListener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * No getRating or setSelectedSmile here, unlike the library.
 */
public class SmileRating extends View {
    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private static final int COUNT = 5;
    private final String[] names = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private final Paint face = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRatingSelectedListener listener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label.setTextAlign(Paint.Align.CENTER);
        label.setColor(Color.DKGRAY);
        setClickable(true);
    }

    public void setNameForSmile(int smiley, String name) {
        names[smiley] = name;
        invalidate();
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As wide as given; 64 dp high (a smiley and its name) unless the parent fixes the height.
        int height = Math.round(64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) COUNT;
        float r = Math.min(cell, getHeight() * 0.7f) * 0.35f;
        label.setTextSize(Math.max(r * 0.6f, 10f));
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2;
            face.setColor(i == selected ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            // Plain circles are drawn here, with none of the library's faces or sliding animation.
            canvas.drawCircle(cx, r + 4, r, face);
            canvas.drawText(names[i], cx, 2 * r + 8 - label.ascent(), label);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger selects here; dragging across the smileys does not move the
        // selection as it does in the library.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int smiley = Math.max(0, Math.min(COUNT - 1, (int) (event.getX() * COUNT / getWidth())));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            performClick();
            if (listener != null) {
                listener.onRatingSelected(smiley + 1, reselected);
            }
        }
        return true;
    }
}
