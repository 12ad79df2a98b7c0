/*
 * Adds nothing to BookingForOption; the code, name and toString all come from it.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * A choice of a screening form spinner: code sent, name shown.
 */
public class CategoryOption extends BookingForOption {

    public CategoryOption(String code, String name) {
        super(code, name);
    }
}
