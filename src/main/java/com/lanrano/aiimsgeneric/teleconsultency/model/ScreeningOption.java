package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * A choice of a screening form spinner: code sent, name shown.
 */
public class ScreeningOption {
    public String code;
    public String name;

    public ScreeningOption(String code, String name) {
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
