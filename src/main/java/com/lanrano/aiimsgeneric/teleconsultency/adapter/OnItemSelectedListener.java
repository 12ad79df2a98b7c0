/*
 * Callback that reports a selection as the index of the chosen item.
 */
package com.lanrano.aiimsgeneric.teleconsultency.adapter;

public interface OnItemSelectedListener {
    void onItemSelected(int selectedPosition);
}
