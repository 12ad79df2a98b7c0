/*
 * Sends gesture callbacks to one of several targets chosen by the int mode, casting the stored
 * target to the type that mode needs. Mode 2 turns a confirmed single tap into performClick on an
 * l view. Mode 3 records double-tap coordinates on a z object, mode 4 zooms a GestureCropImageView
 * on double tap and pans it on scroll, and mode 5 ignores long presses. Any other mode, and any
 * gesture a mode does not handle, falls back to SimpleOnGestureListener, which returns false.
 */
package com.lanrano.aiimsgeneric.appointment.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pdfview.subsamplincscaleimageview.l;
import com.swmansion.gesturehandler.core.z;
import com.yalantis.ucrop.view.GestureCropImageView;

// Cut from src/main/java/.../appointment/adapter/ModeGestureListener.java: modes 2-5, the gesture
// listeners of pdfview's subsampling image view, react-native-gesture-handler, uCrop's crop view
// and PhotoView's attacher (library internals under shrunk names; no app caller).
public final class ModeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * This constructor always uses mode 4, so the crop view gets double-tap zoom and scroll
     * panning, and the other gestures fall through to the defaults.
     */
    public ModeGestureListener(GestureCropImageView gestureCropImageView) {
        this(gestureCropImageView, 4);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 3:
                // Mode 3 stores the tap coordinates on the target, sets its o field to 1 and
                // consumes the double tap.
                z gestureHandlerState = (z) obj;
                gestureHandlerState.m = motionEvent.getX();
                gestureHandlerState.n = motionEvent.getY();
                gestureHandlerState.o = 1;
                return true;
            case 4:
                GestureCropImageView gestureCropImageView = (GestureCropImageView) obj;
                float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The zoom target is capped at the view's max scale: a target of 3.0 with a max of
                // 2.5 zooms to 2.5.
                float maxScale = doubleTapTargetScale > gestureCropImageView.getMaxScale() ? gestureCropImageView.getMaxScale() : doubleTapTargetScale;
                float currentScale = gestureCropImageView.getCurrentScale();
                // The runnable gets the start scale and the change still needed: current 1.0 to
                // 2.5 gives 1.5.
                com.yalantis.ucrop.view.b zoomRunnable = new com.yalantis.ucrop.view.b(gestureCropImageView, currentScale, maxScale - currentScale, x, y);
                // The runnable is kept in y as well as posted, so the view holds the zoom that is
                // under way.
                gestureCropImageView.y = zoomRunnable;
                gestureCropImageView.post(zoomRunnable);
                // The zoom runs later on the UI thread. The return value is still super's false,
                // so the double tap is not reported as consumed.
                return super.onDoubleTap(motionEvent);
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.mode) {
            case 5:
                uk.co.senab.photoview.f attacher = (uk.co.senab.photoview.f) this.target;
                boolean staticFlag = uk.co.senab.photoview.f.r;
                attacher.getClass();
                // Mode 5 returns without calling super, so a long press has no effect for that
                // target.
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        switch (this.mode) {
            case 4:
                ((GestureCropImageView) this.target).d(-distanceX, -distanceY);
                return true;
            default:
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.mode) {
            case 2:
                ((l) this.target).performClick();
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

}
