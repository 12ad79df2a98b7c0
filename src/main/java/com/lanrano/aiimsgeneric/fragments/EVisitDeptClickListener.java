package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.eVisit.eVisitDeptUnitList;
import com.lanrano.aiimsgeneric.util.AppConstants;

/**
 * Click listener for the e-visit department list.
 *
 * When linking is enabled and the patient has no ABHA number, a dialog offers
 * to create or link an ABHA ID. Otherwise the department list is opened.
 */
public final class EVisitDeptClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public EVisitDeptClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This is the same gate as in AbhaRequiredClickListener. The department list opens only
        // when linking is disabled or abhaNumber is non-empty, and null and empty are both treated
        // as missing.
        if (AppConstants.linkingEnabled.booleanValue() && 
            ((this.fragment.session.getPatientDetails().abhaNumber == null || this.fragment.session.getPatientDetails().abhaNumber.equalsIgnoreCase("")))) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                builder.setMessage("According to Example Hospital, creating and linking your ABHA ID with your CR Number is mandatory. Please complete this process to ensure seamless access to services.");
                builder.setCancelable(true);
                // Create maps to choice 0 and Link to choice 1.
                builder.setPositiveButton("Create", new EVisitDialogChoiceListener(this, 0));
                builder.setNegativeButton("Link", new EVisitDialogChoiceListener(this, 1));
                builder.create().show();

        }else {
            // No extras are put on this intent.
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), eVisitDeptUnitList.class));
        }
    }
}
