/*
 * Holds a mode-0 row's name, date and visit-number views plus the uploaded tick, so recycled rows
 * can reuse them.
 */
package com.lanrano.aiimsgeneric.patientprescriptionscanner.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class PrescriptionViewHolder {
    public TextView nameText;
    public TextView dateText;
    public ImageView uploadedIcon;
    public TextView visitNoText;
}
