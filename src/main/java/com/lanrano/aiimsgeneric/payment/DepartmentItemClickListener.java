/*
 * Handles a pick from a list by switching on the kind fixed at construction. Only kind 1 acts: it
 * casts owner to newDepartmentVisit and stores the picked entry on that activity.
 */
package com.lanrano.aiimsgeneric.payment;

import android.view.View;
import android.widget.AdapterView;

import com.example.aiims_rx_creation.Nurse.Model.DeptVisitInfo;
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit;

/** Dropdown picks by kind. Kind 1: the nurse's new department visit takes the picked unit. */
public final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;

    public DepartmentItemClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1: {
                // The position indexes spinnerItems directly, so the dropdown must show
                // spinnerItems in the same order. The entry at that position must be a
                // DeptVisitInfo, or the cast throws.
                newDepartmentVisit activity = (newDepartmentVisit) owner;
                activity.department = (DeptVisitInfo) activity.spinnerItems.get(position);
                break;
            }
            // Any other kind ignores the pick.
            default:
                break;
        }
    }
}
