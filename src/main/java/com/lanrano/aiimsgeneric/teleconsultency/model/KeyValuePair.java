/*
 * Immutable pairing of a string key with a string value, both fixed at construction.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
