package com.lanrano.aiimsgeneric.appointment.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Shared gesture listener; the mode selects which target it acts on and which gestures it handles.
public final class ModeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public int mode;
    public final Object target;

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.mode) {
            // Modes 0 and 1 return true so that the detector's onTouchEvent reports a completed
            // tap, which RecyclerTapListener uses as its tap test.
            case 0:
            case 1:
                return true;
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

    /**
     * The mode must match the target's type, because each handler casts the target for its mode.
     */
    public ModeGestureListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
