// Stand-in for com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
// (LoadingButtonAndroid, not served here): the app only declares a field of this type, so a plain
// button inflated from XML does.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain button: no startAnimation() or revertAnimation() as the library has.
 */
public class CircularProgressButton extends AppCompatButton {
    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
