package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.billing.Billing;

/**
 * Click listener that launches the billing activity with the hospital code,
 * the patient's mobile number and CR number.
 */
public final class BillingClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public BillingClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // hospcode is sent as the fixed String "27916", the same value the ABHA intents send as
        // abdmlinkHosCode. Mobile and CR numbers come from the session at click time.
        Intent billingIntent = new Intent(this.fragment.getActivity(), Billing.class);
        billingIntent.putExtra("hospcode", "27916");
        billingIntent.putExtra("mobileno", this.fragment.session.getMobileNo());
        billingIntent.putExtra("crno", this.fragment.session.getCrNo());
        this.fragment.startActivity(billingIntent);
    }
}
