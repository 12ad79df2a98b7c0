/*
 * Holds one boxed switch; the private constructor keeps the class from being instantiated.
 */
package com.example.aiims_rx_creation.util;

/** Desk switches. */
public final class AppConfig {

    /** Read the age computed from the date of birth (PATAGEFROMDOB) rather than the stored age. */
    public static final Boolean useAgeFromDob = Boolean.TRUE;

    private AppConfig() {
    }
}
