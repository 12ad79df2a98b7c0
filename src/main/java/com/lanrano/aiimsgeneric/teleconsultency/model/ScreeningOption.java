/*
 * Adds nothing to BookingForOption; the code, name and name-returning toString all come from it.
 */
package com.lanrano.aiimsgeneric.teleconsultency.model;

/**
 * A choice of a screening form spinner: code sent, name shown.
 */
public class ScreeningOption extends BookingForOption {

    public ScreeningOption(String code, String name) {
        super(code, name);
    }
}
