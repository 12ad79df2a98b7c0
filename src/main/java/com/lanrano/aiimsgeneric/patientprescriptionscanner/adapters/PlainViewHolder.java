/*
 * Holds a row's name, date and visit-number views so recycled rows can reuse them without looking
 * them up again.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.widget.TextView;

public final class PlainViewHolder {
    public TextView nameText;
    public TextView dateText;
    public TextView visitNoText;
}
