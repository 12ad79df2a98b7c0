/*
 * Plain mutable holder; both strings stay null until something assigns them.
 */
package com.amplitude.api;

/** The app's holder of a frequent-data block's hospital code (a) and department code (b). */
public final class z {
    public String a;
    public String b;
}
