/*
 * While a gesture is in progress it stops the direct parent from intercepting touches, and lifts
 * that block on finger up or cancel. Returning false lets the view handle the event as usual.
 */
package com.example.aiims_rx_creation.adaptor;

import android.view.MotionEvent;
import android.view.View;

/** Keeps a step's inner lists from handing their drags to the step pager. */
public final class RecyclerTouchListener implements View.OnTouchListener {
    public final int kind;

    public RecyclerTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
