/*
 * Dialog button handler that closes the dialog and leaves the current screen for another one. Type
 * 0 opens the visit request list with the patient's mobile and CR numbers from the session, and
 * any other type opens the login screen. In both cases the host activity is finished after the new
 * one is started.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.util.ResponseDispatcher;

public final class IntentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The dispatcher's host must be an eVisitDeptUnitList; any other host fails each cast with
     * ClassCastException.
     */
    public final ResponseDispatcher activity;
    public final int type;

    public IntentDialogClickListener(ResponseDispatcher activity, int input) {
        this.type = input;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        ResponseDispatcher activity = this.activity;

        switch (this.type) {

            case 0 -> {

                dialogInterface.dismiss();
                intent = new Intent(((eVisitDeptUnitList)activity.host), eVisitRequestList.class);

                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", ((eVisitDeptUnitList)activity.host).patientSession.getMobileNo());
                intent.putExtra("crno", ((eVisitDeptUnitList)activity.host).patientSession.getCrNo());

                ((eVisitDeptUnitList)activity.host).startActivity(intent);
                ((eVisitDeptUnitList)activity.host).finish();

            }

            default -> {

                dialogInterface.dismiss();
                intent = new Intent(((eVisitDeptUnitList)activity.host), LoginMainScreenActivity.class);

                ((eVisitDeptUnitList)activity.host).startActivity(intent);
                ((eVisitDeptUnitList)activity.host).finish();
            }

        }
    }
}
