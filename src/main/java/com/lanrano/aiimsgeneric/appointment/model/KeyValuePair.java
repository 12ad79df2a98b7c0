/*
 * Immutable pair of two strings, fixed by the constructor and read as public fields.
 */
package com.lanrano.aiimsgeneric.appointment.model;

public final class KeyValuePair {
    public final String first;
    public final String second;

    public KeyValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
