package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * A choice of a screening form spinner: code sent, name shown.
 */
public class CategoryOption {
    public String code;
    public String name;

    public CategoryOption(String code, String name) {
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
