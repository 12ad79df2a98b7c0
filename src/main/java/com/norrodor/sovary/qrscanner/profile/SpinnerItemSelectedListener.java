/*
 * Handles selections on the profile editor's gender and state spinners, with mode picking which
 * one.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Mode 1: the gender chosen (selectedGenderName, its position in lastStatePosition, which the
 * save request reads as the gender). Mode 2: the state chosen (
 * selectedStateName); the district list is refilled with that state's districts.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EditAbhaProfileActivity activity;
    public final int mode;

    public SpinnerItemSelectedListener(EditAbhaProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 1) {
            activity.selectedGenderName = (String) parent.getItemAtPosition(position);
            // The gender position goes into lastStatePosition despite that name; code that reads
            // the gender from there depends on this.
            activity.lastStatePosition = position;
            return;
        }
        activity.selectedStateName = (String) parent.getItemAtPosition(position);
        // districtsByState is parallel to the state list by index, so position 2 gives the third
        // state's districts. A position past its end gives an empty list.
        ArrayList<String> districts = position < activity.districtsByState.size()
                ? (ArrayList<String>) activity.districtsByState.get(position) : new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, districts);
        activity.districtSpinner.setAdapter(adapter);
        // When a saved address exists, its district is selected again if the new list contains it.
        if (activity.addressDetails != null) {
            int districtPosition = adapter.getPosition(activity.addressDetails.districtName);
            // getPosition returns -1 for a name not in the list; the spinner then keeps its first
            // item.
            if (districtPosition >= 0) {
                activity.districtSpinner.setSelection(districtPosition);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
