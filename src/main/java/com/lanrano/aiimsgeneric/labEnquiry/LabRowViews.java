/*
 * Plain holder of three TextView references for one list row, with no behaviour of its own.
 */
package com.lanrano.aiimsgeneric.labEnquiry;

import android.widget.TextView;

// Per-row view references.
public final class LabRowViews {
    public TextView nameView;
    public TextView statusView;
    public TextView codeView;
}
