package com.lanrano.aiimsgeneric.model;

/**
 * A hospital of the screening form's list; code "-1" is the placeholder entry.
 */
public class HospitalOption {
    public String code;
    public String name;

    public HospitalOption(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
