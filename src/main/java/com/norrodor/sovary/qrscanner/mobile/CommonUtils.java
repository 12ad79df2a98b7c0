/*
 * Static helpers for three jobs: reading trimmed field text, writing one preference string
 * synchronously, and building strings with StringBuilder. In the string helpers, every null part
 * is appended as the text null.
 */
package com.norrodor.sovary.qrscanner.mobile;

import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * The app's small text and preference helpers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The field's text without leading and trailing blanks. */
    public static String getTrimmedText(TextView field) {
        return field.getText().toString().trim();
    }

    /** Stores one string in the preferences; the write is done when this returns. */
    public static void savePreferenceString(SharedPreferences preferences, String key, String value) {
        // commit writes synchronously, and its boolean result is not passed back to the caller.
        preferences.edit().putString(key, value).commit();
    }

    public static void putPreference(SharedPreferences preferences, String key, String value) {
        // Behaves exactly like savePreferenceString.
        savePreferenceString(preferences, key, value);
    }

    /** Appends the text (null as "null") and shows the builder's text in the view. */
    public static void appendAndSetText(StringBuilder sb, Object text, TextView view) {
        // The builder is not cleared, so repeated calls on one builder show the growing text;
        // appending x and then y displays xy.
        sb.append(text);
        view.setText(sb.toString());
    }

    /** Appends the four parts (null as "null") and returns the builder's text. */
    public static String appendAllToString(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    public static String buildString(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return appendAllToString(sb, a, b, c, d);
    }

    /** A new builder holding the parts (null as "null"). */
    public static StringBuilder concatToBuilder(Object... parts) {
        // With no parts the returned builder is empty.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
