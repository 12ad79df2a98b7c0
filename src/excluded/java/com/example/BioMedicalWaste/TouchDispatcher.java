/*
 * Forwards each touch to the object in target, with type choosing the branch. Branch 1 calls b(),
 * branch 2 acts only when the finger lifts and keeps its timing state in the target, and any other
 * type hands the event to a GestureDetector.
 */
package com.example.BioMedicalWaste;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrano.aiimsgeneric.util.ResponseDispatcher;

/**
 * One listener class serves several views. type picks the behaviour, and target must be of the
 * class that branch casts to.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 1:
                ((com.giphy.sdk.ui.views.h) target).b();
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            case 2: {
                com.google.android.material.textfield.j delegate = (com.google.android.material.textfield.j) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Treat touches more than 300 ms apart as a new interaction
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    // A negative gap means the clock moved backwards and is treated like a gap
                    // over 300 ms. Either case clears m before u() runs.
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false;
                    }
                    delegate.u();
                    // With o at 1000 ms, a lift at 1200 ms leaves m true from the previous lift,
                    // and a lift at 1400 ms clears it first. Lifts exactly 300 ms apart still
                    // count as close.
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
            }
            default:
                // The detector's result becomes this listener's return value, so it decides
                // whether the view treats the touch as consumed.
                return ((GestureDetector) ((ResponseDispatcher) target).gestureDetector).onTouchEvent(event);
        }
    }
}
