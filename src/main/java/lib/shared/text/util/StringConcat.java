/*
 * Offers three joins built on StringBuilder.append, which writes null as "null". concat and
 * appendAndBuild add two values to the caller's builder and return its whole text; concatToBuilder
 * starts a fresh builder.
 */
package lib.shared.text.util;

/**
 * The app's string-joining helper. The code imported it under two package names; both point here.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** Appends the two parts (null as "null") and returns the builder's text. */
    public static String concat(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    /**
     * Delegates to concat unchanged.
     */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return concat(sb, a, b);
    }

    /** A new builder holding the three parts. */
    public static StringBuilder concatToBuilder(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
