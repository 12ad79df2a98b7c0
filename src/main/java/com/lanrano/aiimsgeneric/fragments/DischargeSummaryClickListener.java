/*
 * When clicked, opens DischargeSummaryList with a fixed hospital code plus the mobile and CR
 * numbers read from the fragment's session.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.discahrgeSummary.DischargeSummaryList;

public final class DischargeSummaryClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public DischargeSummaryClickListener(PatientHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.session must already be set; PatientHomeFragment assigns it in onCreateView
        // before it attaches this listener.
        Intent intent = new Intent(fragment.getActivity(), DischargeSummaryList.class);
        intent.putExtra("hospcode", "27916")
                .putExtra("mobileno", fragment.session.getMobileNo())
                .putExtra("crno", fragment.session.getCrNo());
        fragment.startActivity(intent);
    }
}
