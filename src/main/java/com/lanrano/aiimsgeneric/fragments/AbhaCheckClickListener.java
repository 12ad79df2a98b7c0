/*
 * Decides what a tap on this patient home control does. When IS_LINKING is on and the session's
 * patient has no ABHA number, it shows a cancelable dialog whose Create and Link buttons get
 * AbhaDialogClickListener instances built with choices 0 and 1. Otherwise it opens
 * OPDAppointmentActivity directly.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.appointment.OPDAppointmentActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class AbhaCheckClickListener
        implements View.OnClickListener {
  public final PatientHomeFragment fragment;

  public AbhaCheckClickListener(PatientHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // A null or empty abhaNumber counts as missing. The null test must come first, because calling
    // equalsIgnoreCase on null would throw. When IS_LINKING is false the dialog is never shown.
    if (AppConstants.IS_LINKING && (this.fragment.session.getPatientDetails().abhaNumber == null || this.fragment.session.getPatientDetails().abhaNumber.equalsIgnoreCase(""))) {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getContext());
      // set dialog message
      alertDialogBuilder.setMessage("According to Sample Hospital, creating and linking your ABHA ID with your CR Number is mandatory. Please complete this process to ensure seamless access to services.");
      alertDialogBuilder.setCancelable(true);
      alertDialogBuilder.setPositiveButton("Create", new AbhaDialogClickListener(this, 0));
      alertDialogBuilder.setNegativeButton("Link", new AbhaDialogClickListener(this, 1));

      // Create alert dialog
      AlertDialog cancelationDialog = alertDialogBuilder.create();
      // Show alert Dialog
      cancelationDialog.show();
    } else {
       this.fragment.startActivity(new Intent(this.fragment.getActivity(), OPDAppointmentActivity.class));
    }
  }
}
