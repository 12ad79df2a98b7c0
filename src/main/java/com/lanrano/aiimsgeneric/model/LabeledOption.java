/*
 * Immutable code and label pair whose toString returns only the label, so an ArrayAdapter displays
 * the label.
 */
package com.lanrano.aiimsgeneric.model;

public final class LabeledOption {
    public final String code;
    public final String label;
    public LabeledOption(String code, String label) {
        this.code = code;
        this.label = label;
    }
    @Override public String toString() { return label; }
}
