/*
 * A plain mutable holder pairing a displayed name with a code that callers read from the field.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

public final class AuthMethodItem {
     public String name;
     public String code;

    public AuthMethodItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * ArrayAdapter displays toString(), so the list shows the name and never the code.
     */
    public final String toString() {
        return this.name;
    }
}
