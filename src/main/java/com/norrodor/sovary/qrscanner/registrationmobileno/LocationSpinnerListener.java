/*
 * Handles selections on the registration form's gender and state spinners, with mode picking which
 * one.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Mode 0: the gender chosen (selectedGender). Mode 1: the state chosen (state, stateIndex); the
 * district list is refilled with that state's districts.
 */
public final class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CreateProfile activity;
    public final int mode;

    public LocationSpinnerListener(CreateProfile activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 0) {
            activity.selectedGender = (String) parent.getItemAtPosition(position);
            return;
        }
        // stateIndex records the position, and state and lastSelectedState both record the name.
        activity.stateIndex = position;
        activity.state = (String) parent.getItemAtPosition(position);
        activity.lastSelectedState = activity.state;
        // districtsByState is matched to the state list by index; a position past its end gives an
        // empty district list.
        ArrayList districts = position < activity.districtsByState.size() ? (ArrayList) activity.districtsByState.get(position) : new ArrayList();
        // A new adapter resets the district spinner to its first item each time the state changes.
        activity.districtSpinner.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, districts));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
