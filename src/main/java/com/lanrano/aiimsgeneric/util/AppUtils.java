/*
 * Offers one static method that does nothing; the private constructor keeps the class from being
 * instantiated.
 */
package com.lanrano.aiimsgeneric.util;

/**
 * Missing app helper called by androidx.transition.h (kind 5) before an appointment payment starts.
 * The code shows no state it prepares: nothing to do.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void prepare() {
    }
}
