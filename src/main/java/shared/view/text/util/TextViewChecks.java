/*
 * Compares a view's current text as a plain String with equals: case counts, styling is ignored,
 * and a null text gives false.
 */
package shared.view.text.util;

import android.widget.TextView;

/**
 * The app's check of a TextView's text.
 */
public final class TextViewChecks {

    private TextViewChecks() {
    }

    /** True when the view shows exactly this text. */
    public static boolean hasText(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
