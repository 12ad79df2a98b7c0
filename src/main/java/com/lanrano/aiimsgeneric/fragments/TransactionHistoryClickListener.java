/*
 * Opens the transaction history screen from PatientHomeFragment with no extras.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrano.aiimsgeneric.payment.TransactionHistory;

/**
 * Click listener that launches the transaction history activity.
 */
public final class TransactionHistoryClickListener implements View.OnClickListener {
    public final PatientHomeFragment fragment;

    public TransactionHistoryClickListener(PatientHomeFragment patientHomeFragment) {
        this.fragment = patientHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The local variable shadows the field. It is typed as the base Fragment, whose
        // getActivity and startActivity are all this method uses.
        Fragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.getActivity(), TransactionHistory.class));
    }
}
