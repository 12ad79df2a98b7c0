package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.billingTransactionhistory.Passbook;

/**
 * Click listener that launches the passbook activity with the hospital code,
 * the patient's mobile number and CR number.
 */
public final class PassbookClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public PassbookClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The extras use the same three keys as in BillingClickListener. A receiver reading
        // hospcode gets a String, not an Integer, and the mobile and CR numbers are taken from the
        // session when tapped.
        Intent passbookIntent = new Intent(this.fragment.getActivity(), Passbook.class);
        passbookIntent.putExtra("hospcode", "27916");
        passbookIntent.putExtra("mobileno", this.fragment.session.getMobileNo());
        passbookIntent.putExtra("crno", this.fragment.session.getCrNo());
        this.fragment.startActivity(passbookIntent);
    }
}
