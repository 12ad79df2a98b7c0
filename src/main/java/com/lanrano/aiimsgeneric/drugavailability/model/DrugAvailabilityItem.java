/*
 * Immutable pair of name and value strings, set once in the constructor.
 */
package com.lanrano.aiimsgeneric.drugavailability.model;

public final class DrugAvailabilityItem {
    public final String name;
    public final String value;

    public DrugAvailabilityItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
