/*
 * Handles touches by type. Type 0 treats target as the dashboard activity, closes its location
 * popup and consumes the touch; any other type returns false, so the touch is not consumed.
 */
package com.example.BioMedicalWaste;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                ((BmwDashboardActivity) target).locationPopup.dismiss();
                return true;
        }
        return false;
    }
}
