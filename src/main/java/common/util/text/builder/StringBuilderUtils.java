/*
 * Holds one static helper that appends three values in order to the caller's builder and returns
 * nothing.
 */
package common.util.text.builder;

/**
 * The app's helper for building a URL in a StringBuilder.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** Appends the three parts (null as "null"). */
    public static void appendAll(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a).append(b).append(c);
    }
}
