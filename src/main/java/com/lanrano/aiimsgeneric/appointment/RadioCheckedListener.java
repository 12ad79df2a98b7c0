/*
 * Routes a radio-group selection to either the OPD appointment list or the e-visit department
 * list, filtering what that screen shows by the checked button id.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.widget.RadioGroup;

import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsnagpur.R;

// Shared radio-group listener; kind selects which screen the target belongs to.
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cast to the screen type that matches kind on each change, so a mismatched pair fails with
     * ClassCastException at the first selection.
     */
    public final Object target;

    public final int kind;


    public RadioCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Kinds other than 0 and 1 ignore the change, as do checked ids not listed in a branch.
        switch (kind) {

            case 0: { // OPDAppointmentActivity
                OPDAppointmentActivity activity = (OPDAppointmentActivity) this.target;
                if (i == R.id.radio_all) {
                    activity.showAll();
                } else if (i == R.id.radio_general) {
                    // General and special appointments are told apart by the type codes "1" and
                    // "2".
                    activity.filterByType("1");
                } else if (i == R.id.radio_special) {
                    activity.filterByType("2");
                }
                return;
            }

            case 1: { // eVisitDeptUnitList
                eVisitDeptUnitList list = (eVisitDeptUnitList) this.target;
                if (i == R.id.radio_NewDeptVist) {
                    list.showNewDeptVisits();
                } else if (i == R.id.radio_OldDeptVist) {
                    list.showOldDeptVisits();
                } else if (i == R.id.radio_appt) {
                    list.showAppointments();
                }
                return;
            }
        }

    }
}
