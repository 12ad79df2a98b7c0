// Stands in for the old support library's android.support.v4.view.ViewCompat, which
// hellocharts-library 1.5.8 (served) calls and no served artifact provides: hands on to View.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
