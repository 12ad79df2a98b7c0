/*
 * Holds the views of the new department visit form, each set once by the constructor: a department
 * picker, a scheduled date, a unit label and remarks, with back and save buttons.
 */
package com.example.aiims_rx_creation.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of activity_new_department_visit, found by the screen that inflates it. */
public final class ActivityNewDepartmentVisitBinding {
    public final RelativeLayout rootView;
    public final ImageButton backButton;
    public final Button saveButton;
    public final TextView dashboardTitle;
    public final AutoCompleteTextView departmentSpinner;
    /**
     * A plain TextView, not an EditText, despite the et prefix, so the user cannot type into it
     * and its text must be set by code.
     */
    public final TextView etScheduledDate;
    public final EditText remarks;
    public final TextView selectUnit;

    public ActivityNewDepartmentVisitBinding(RelativeLayout rootView, ImageButton backButton, Button saveButton, TextView dashboardTitle, AutoCompleteTextView departmentSpinner, TextView etScheduledDate, EditText remarks, TextView selectUnit) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.dashboardTitle = dashboardTitle;
        this.departmentSpinner = departmentSpinner;
        this.etScheduledDate = etScheduledDate;
        this.remarks = remarks;
        this.selectUnit = selectUnit;
    }
}
