/*
 * View references of one roster row, found once and kept as the row's tag; shiftTime has no
 * matching DepartmentUnit field.
 */
package com.lanrano.aiimsgeneric.OPDEnquiry;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one roster row, kept as the row's tag.
 */
public final class DepartmentViewHolder {
    public View container;
    public TextView deptName;
    public TextView unitName;
    public TextView roomCode;
    public TextView roomName;
    public TextView opdName;
    public TextView unitDays;
    public TextView shiftTime;
    public TextView rosterType;
}
