/*
 * Static level gates decide whether a message reaches c, and two small helpers map an int to 1 or
 * 2.
 */
package com.google.mlkit.vision.common.internal;

/**
 * Level-gated logging helpers; only the thread name is read, nothing is written.
 */
public abstract class a_2 {
    public static boolean b = true;
    /**
     * Threshold shared by the three gates: at the default 5, a stays silent while f and b pass
     * through to c.
     */
    public static int a = 5;

    public static final void c(String message) {
        if (b) {
            Thread.currentThread().getName();
        }
    }

    public static final void a(String tag, String message) {
        if (a <= 3) {
            c(message);
        }
    }

    public static final void f(String tag, String message) {
        if (a <= 5) {
            c(message);
        }
    }

    public static final void b(String message) {
        if (a <= 6) {
            c(message);
        }
    }

    /**
     * Any flag other than -1 gives 2; with flag -1, e(4,-1) gives 2 and e(3,-1) gives 1.
     */
    public static final int e(int i, int flag) {
        int resolved = 1;
        if (flag != -1) {
            resolved = 2;
        }
        if (resolved == 1 && i % 10 != 1 && i % 2 == 0) {
            return 2;
        }
        return resolved;
    }

    /**
     * Odd values, negative ones included since -3 % 2 is -1, give 1; even values give 2.
     */
    public static final int d(int i) {
        if (i % 2 != 0) {
            return 1;
        }
        return 2;
    }

    public static final int c = 0;

}
