package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The app's touch dispatcher: `kind` picks what a touch on a view does for `target`. */
public final class f2 implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public f2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2: {
                // Date of birth on the ABHA profile form: the keyboard is hidden, the click then
                // opens the date picker.
                Activity activity = (Activity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
