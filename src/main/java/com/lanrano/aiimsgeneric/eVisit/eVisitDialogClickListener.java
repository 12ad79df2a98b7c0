/*
 * Dialog button handler for the department and unit screen, whose type picks what follows the
 * click. Some types only close the dialog, or close it and finish the screen. Types 2, 5 and 6
 * send the user to the login screen, and type 3 opens the system location settings. Type 7 and any
 * unlisted value reopen the same screen with fresh session extras before finishing the current
 * one.
 */
package com.lanrano.aiimsgeneric.eVisit;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;

public final class eVisitDialogClickListener implements DialogInterface.OnClickListener {
    public final eVisitDeptUnitList activity;
    /**
     * Values 0 to 7 have their own branches; any other value behaves like 7.
     */
    public final int type;

    public eVisitDialogClickListener(eVisitDeptUnitList activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        eVisitDeptUnitList activity = this.activity;
        switch (this.type) {

            // Only closes the dialog and keeps the screen open.
            case 0 -> dialogInterface.dismiss();

            case 1 -> {

                dialogInterface.dismiss();
                activity.finish();

            }

            case 2 -> {

                dialogInterface.cancel();

                Intent loginscreen = new Intent(activity, LoginMainScreenActivity.class);
                activity.startActivity(loginscreen);
                activity.finish();

            }

            case 3 -> {

                // Opens the location settings without closing the dialog itself and without
                // finishing the activity.
                Intent callGPSSettingIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(callGPSSettingIntent);

            }

            case 4 -> {

                dialogInterface.cancel();
                activity.finish();

            }

            case 5 -> {

                dialogInterface.cancel();

                Intent loginscreen2 = new Intent(activity, LoginMainScreenActivity.class);
                activity.startActivity(loginscreen2);
                activity.finish();

            }

            case 6 -> {

                dialogInterface.cancel();

                Intent i = new Intent(activity, LoginMainScreenActivity.class);
                activity.startActivity(i);
                activity.finish();

            }

            case 7 -> {

                dialogInterface.cancel();

                // Passes hospcode, mobileno and crno from patientSession, so the new instance
                // starts with the same patient; the current instance is then finished.
                Intent intent = new Intent(activity, eVisitDeptUnitList.class);
                intent.putExtra("hospcode", "27916");
                intent.putExtra("mobileno", activity.patientSession.getMobileNo());
                intent.putExtra("crno", activity.patientSession.getCrNo());
                activity.startActivity(intent);
                activity.finish();

            }

            default -> {

                dialogInterface.cancel();

                Intent intent2 = new Intent(activity, eVisitDeptUnitList.class);
                intent2.putExtra("hospcode", "27916");
                intent2.putExtra("mobileno", activity.patientSession.getMobileNo());
                intent2.putExtra("crno", activity.patientSession.getCrNo());
                activity.startActivity(intent2);
                activity.finish();

            }

        }
    }
}
