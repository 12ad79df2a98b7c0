/*
 * Two static helpers that append parts, in order and with no separators, to a StringBuilder the
 * caller supplies. The first leaves the text in the builder; the second also returns it.
 */
package app.shared.text.util;

/**
 * The app's helper for building a URL in a StringBuilder.
 */
public final class StringAppender {

    private StringAppender() {
    }

    /** Appends the four parts (null as "null"). */
    public static void appendParts(StringBuilder sb, Object a, Object b, Object c, Object d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Appends the three parts and returns the builder's text. */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
