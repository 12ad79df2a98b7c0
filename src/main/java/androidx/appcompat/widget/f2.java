/*
 * Touch handling by kind for chat and form screens. The return value decides who else sees the
 * event. The record branch returns true on press and release, so it claims the gesture and the
 * button's own click handling does not run. The other branches return false, so normal scrolling
 * and clicks continue after the keyboard is hidden.
 */
package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.example.imeddeskchatbot.iMedDeskMainActivity;
import com.example.imeddeskchatbot.audiorecorder.uikit.RecordButton;
import com.example.imeddeskchatbot.audiorecorder.uikit.RecordButtonAnimationListener;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's touch listeners; kind picks the role. 3: the chat's record button, press records and
 * release stops (through RecordButtonAnimationListener). 4: a touch on the chat list hides the
 * keyboard.
 */
public final class f2 implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public f2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 3: {
                RecordButton button = (RecordButton) target;
                int action = event.getActionMasked();
                // The masked action ignores the pointer index, so multi-touch events still compare
                // equal to the plain constants.
                if (action == MotionEvent.ACTION_DOWN) {
                    // Scales about the centre from 1 to 1.3, so a 100 px button grows to 130 px.
                    Animation grow = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    grow.setDuration(150);
                    // Fill-after keeps the enlarged size once the 150 ms end, so the button stays
                    // big while held.
                    grow.setFillAfter(true);
                    grow.setAnimationListener(new RecordButtonAnimationListener(button, 0));
                    button.startAnimation(grow);
                    return true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    Animation shrink = new ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    shrink.setDuration(150);
                    shrink.setAnimationListener(new RecordButtonAnimationListener(button, 1));
                    button.startAnimation(shrink);
                    return true;
                }
                // Moves and other actions return false, but the gesture was already claimed on the
                // down event.
                return false;
            }
            case 4:
                ((iMedDeskMainActivity) target).hideKeyboard(v);
                // Returning false lets the chat list scroll normally after the keyboard is hidden.
                return false;

            case 2: {
                // Date of birth on the ABHA profile form: the keyboard is hidden, the click then
                // opens the date picker.
                Activity activity = (Activity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // A missing input service is skipped instead of crashing. Flag 0 hides the
                    // keyboard however it was opened.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
