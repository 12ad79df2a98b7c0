package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.eVisit.eVisitRequestList;

/**
 * Click listener that launches the e-visit request list activity with the
 * hospital code, the patient's mobile number and CR number.
 */
public final class EVisitRequestClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public EVisitRequestClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The request list has no ABHA gate, unlike the department list. hospcode goes as the
        // String "27916", alongside the session's mobile and CR numbers.
        Intent eVisitIntent = new Intent(this.fragment.getActivity(), eVisitRequestList.class);
        eVisitIntent.putExtra("hospcode", "27916");
        eVisitIntent.putExtra("mobileno", this.fragment.session.getMobileNo());
        eVisitIntent.putExtra("crno", this.fragment.session.getCrNo());
        this.fragment.startActivity(eVisitIntent);
    }
}
