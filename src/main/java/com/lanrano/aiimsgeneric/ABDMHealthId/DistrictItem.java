/*
 * Holds one district's name and code for a picker list, showing only the name.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

public final class DistrictItem {
     public String name;
     public String code;

    /**
     * ArrayAdapter displays toString(), so the list shows the name and never the code.
     */
    public final String toString() {
        return this.name;
    }
}
