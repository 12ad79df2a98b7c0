/*
 * Immutable holder of three strings, set once in the constructor, with no behaviour beyond field
 * access.
 */
package com.lanrano.aiimsgeneric.model;

public final class TextTriple {
    public final String first;
    public final String second;
    public final String third;
    public TextTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
