/*
 * Has one public mutable field, initially null, and no behaviour.
 */
package com.lanrano.aiimsgeneric.webprescription.adapter;

import android.view.View;

/**
 * Views of one row of the web prescription list: the progress shown while its PDF downloads.
 */
public final class PrescriptionViewHolder {
    public View progressBar;
}
