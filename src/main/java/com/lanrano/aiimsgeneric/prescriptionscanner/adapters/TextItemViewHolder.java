/*
 * Holder for the title, subtitle and value text views of one row.
 */
package com.lanrano.aiimsgeneric.prescriptionscanner.adapters;

import android.widget.TextView;

public final class TextItemViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView valueView;
    }
