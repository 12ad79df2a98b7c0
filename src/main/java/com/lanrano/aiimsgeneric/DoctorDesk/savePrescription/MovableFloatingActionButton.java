/*
 * A floating action button that the user can drag around inside its parent, while a short touch
 * still counts as a click. It registers itself as its own touch listener. On press, onTouch
 * records the raw finger point and the offset from the view's position. On move, it places the
 * view at finger plus offset, clamped inside the parent less the layout margins. On release, it
 * compares the release point with the press point to choose between click and drag, so the move
 * and up cases rely on the fields set by the last down event.
 */
package com.lanrano.aiimsgeneric.DoctorDesk.savePrescription;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class MovableFloatingActionButton extends ExtendedFloatingActionButton implements View.OnTouchListener {

    /**
     * Offset from the raw finger position to the view's position at press time, so later moves
     * keep the grabbed point under the finger.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Raw screen coordinates of the press, compared against the release point to tell a tap from a
     * drag.
     */
    public float downRawX;
    public float downRawY;

    public MovableFloatingActionButton(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        // Registering itself here is what routes every touch into onTouch below.
        this.setOnTouchListener(this);

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean dragged = false;
        // The layout params must be MarginLayoutParams, otherwise this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams parent = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Example: view at x=100 and finger at raw x=150 give offsetX=-50, so a move to
                // raw x=230 puts the view at x=180.
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;

                dragged = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();

                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + offsetX;
                // Clamp to the left margin, then to the right edge; e.g. parent 1080 wide, view
                // 200, margins 16 give x in 16..864, and the right bound wins if they cross.
                newX = Math.max(
                        parent.leftMargin,
                        newX);
                newX = Math.min(
                        parentWidth - viewWidth - parent.rightMargin,
                        newX);

                float newY = event.getRawY() + offsetY;
                newY = Math.max(
                        parent.topMargin,
                        newY);
                newY = Math.min(
                        parentHeight - viewHeight - parent.bottomMargin,
                        newY);

                // A zero-duration animation moves the view at once, so it tracks the finger with
                // no lag.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                dragged = true;
                break;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDx = upRawX - downRawX;
                float upDy = upRawY - downRawY;

                // Under 10 pixels on both axes counts as a tap; e.g. a drift of 6 and 8 clicks,
                // while 12 on either axis is a drag.
                if (Math.abs(upDx) < 10 && Math.abs(upDy) < 10) {
                    return performClick();
                } else { // A drag
                    dragged = true;
                }
                break;

            default:
                // Other actions, such as cancel, fall through to the standard touch handling.
                return super.onTouchEvent(event);
        }

        // True for down, move and drag-up marks the gesture as consumed, which keeps the rest of
        // its events coming here.
        return dragged;
    }
}
