/*
 * Routes a dialog button press on the patient home fragment using a choice fixed at construction:
 * 0 starts CreateAbhaActivity, 1 starts LoginWithABHAAddress, and any other value only cancels the
 * dialog. Both activities get the same extras. These are read from the fragment's session at click
 * time and from AppConstants, plus a fixed hospital code and, only when IS_LINKING is set, an
 * intentForLinking flag.
 */
package com.lanrano.aiimsgeneric.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.norrodor.sovary.qrscanner.registration.CreateAbhaActivity;
import com.lanrano.aiimsgeneric.util.AppConstants;

public final class AbhaDialogClickListener2
      implements DialogInterface.OnClickListener {
  /**
   * Picks the branch in onClick. The dialog's own button id is ignored, so each button needs its
   * own instance with its own choice.
   */
  public final int choice;
  public final PatientHomeFragment fragment;

  public AbhaDialogClickListener2(PatientHomeFragment fragment, int i) {
    this.choice = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    int choice = this.choice;
    PatientHomeFragment patientHomeFragment = this.fragment;
    switch (choice) {
      case 0:
        // The dialog is cancelled before the activity starts, so it is already closed when the
        // user comes back to the fragment.
        dialog.cancel();
        Intent intent = new Intent(patientHomeFragment.getActivity(), CreateAbhaActivity.class);
        intent.putExtra("mobileno", patientHomeFragment.session.getMobileNo());
        intent.putExtra("crno", patientHomeFragment.session.getCrNo());
        intent.putExtra("abhaAddress", patientHomeFragment.session.getAbhaAddress());
        intent.putExtra("abdmlinkConfirm", AppConstants.ABDM_LINK_CONFIRM);
        intent.putExtra("abhaLinkingStatus", AppConstants.ABHA_LINKING_STATUS);
        intent.putExtra("abdmlinkHosCode", "27916");
        intent.putExtra("Fname", patientHomeFragment.session.getPatientDetails().firstName);
        intent.putExtra("Lname", patientHomeFragment.session.getPatientDetails().lastName);
        intent.putExtra("Address", patientHomeFragment.session.getPatientDetails().address);
        intent.putExtra("GenderCode", patientHomeFragment.session.getPatientDetails().genderCode);
        // The flag is added only when linking is on, so otherwise the receiving activity finds no
        // such extra rather than a false value.
        if (AppConstants.IS_LINKING) {
          intent.putExtra("intentForLinking", true);
        }
        patientHomeFragment.startActivity(intent);
      break;
      case 1:
        // Same cancel-then-launch order and the same extras as case 0; only the target activity
        // differs.
        dialog.cancel();
        Intent intent2 = new Intent(patientHomeFragment.getActivity(),
                LoginWithABHAAddress.class);
        intent2.putExtra("mobileno", patientHomeFragment.session.getMobileNo());
        intent2.putExtra("crno", patientHomeFragment.session.getCrNo());
        intent2.putExtra("abhaAddress", patientHomeFragment.session.getAbhaAddress());
        intent2.putExtra("abdmlinkConfirm", AppConstants.ABDM_LINK_CONFIRM);
        intent2.putExtra("abhaLinkingStatus", AppConstants.ABHA_LINKING_STATUS);
        intent2.putExtra("abdmlinkHosCode", "27916");
        intent2.putExtra("Fname", patientHomeFragment.session.getPatientDetails().firstName);
        intent2.putExtra("Lname", patientHomeFragment.session.getPatientDetails().lastName);
        intent2.putExtra("Address", patientHomeFragment.session.getPatientDetails().address);
        intent2.putExtra("GenderCode", patientHomeFragment.session.getPatientDetails().genderCode);
        if (AppConstants.IS_LINKING) {
          intent2.putExtra("intentForLinking", true);
        }
        patientHomeFragment.startActivity(intent2);
      break;
      default:
        dialog.cancel();
    }
  }

}
