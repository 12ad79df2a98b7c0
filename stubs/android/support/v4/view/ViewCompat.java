// Stand-in for android.support.v4.view.ViewCompat (support-v4 23, which hellocharts-library 1.5.8
// calls and which is not served here): the one member the chart views call, handed on to the platform.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
