/*
 * Throws UnsupportedOperationException with the value's text as its message; a null value gives
 * the message null.
 */
package app.runtime.support.checks;

/**
 * The app's failure helper: reports a value that the calling branch cannot handle.
 */
public final class Failures {

    private Failures() {
    }

    public static void unsupported(Object value) {
        throw new UnsupportedOperationException(String.valueOf(value));
    }
}
