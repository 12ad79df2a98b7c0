/*
 * Handles a button press on a dialog shown by AbhaRegistrationResponseActivity and picks the
 * action from the option number fixed when the listener is built. Every branch first cancels the
 * dialog. Option 0, and any number not listed, starts the activity named by the component string
 * and closes the current screen. Option 1 opens LoginWithABHAAddress and carries the patient
 * extras across from the activity's own intent. Option 2 stays on the screen and calls the
 * activity's linkAbha.
 */
package com.norrodor.sovary.qrscanner.registration;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;

public final class AbhaResponseDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; it is fixed per instance, so separate instances can back
     * different dialog buttons.
     */
    public final int option;
    public final AbhaRegistrationResponseActivity activity;

    public AbhaResponseDialogListener(AbhaRegistrationResponseActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so only option decides what happens.
        switch (this.option) {
            default:
                dialog.cancel();
                ComponentName componentName = new ComponentName(activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity");
                Intent intent = new Intent().setComponent(componentName);
                // With CLEAR_TOP, if the target already runs in the task, the activities above it
                // are removed instead of a new copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                dialog.cancel();
                int DEFAULT_CODE = AbhaRegistrationResponseActivity.DEFAULT_CODE;
                // The address is read under the key "phrAdress" and re-sent under "abhaAddress";
                // both spellings have to match what the sender and the receiver use.
                String abhaAddress = this.activity.getIntent().getStringExtra("phrAdress");
                Intent intent1 = new Intent(activity, LoginWithABHAAddress.class);

                intent1.putExtra("abhaAddress", abhaAddress);
                String linkFlag = activity.getIntent().getStringExtra("abdmlinkConfirm");
                String mobileNumber = activity.getIntent().getStringExtra("mobileno");
                String crNo = activity.getIntent().getStringExtra("crno");
                String hosCode = activity.getIntent().getStringExtra("abdmlinkHosCode");
                String abhalinkStatus = activity.getIntent().getStringExtra("abhaLinkingStatus");
                String appointmentId = activity.getIntent().getStringExtra("patdetailurl");
                String firstName = activity.getIntent().getStringExtra("Fname");
                String lastName = activity.getIntent().getStringExtra("Lname");
                String address = activity.getIntent().getStringExtra("Address");
                String gender = activity.getIntent().getStringExtra("GenderCode");
                // This is always false here, while the click listeners on CreateAbhaActivity
                // forward the incoming value.
                intent1.putExtra("intentForLinking", false);
                intent1.putExtra("mobileno", mobileNumber);
                intent1.putExtra("crno", crNo);
                intent1.putExtra("abdmlinkConfirm", linkFlag);
                intent1.putExtra("abdmlinkHosCode", hosCode);
                intent1.putExtra("abhaLinkingStatus", abhalinkStatus);
                intent1.putExtra("patdetailurl", appointmentId);
                intent1.putExtra("Fname", firstName);
                intent1.putExtra("Lname", lastName);
                intent1.putExtra("Address", address);
                intent1.putExtra("GenderCode", gender);
                // Finishing here takes this response screen off the back stack, so back from the
                // login screen does not return to it.
                activity.finish();
                activity.startActivity(intent1);
                return;
            case 2:
                dialog.cancel();
                // newUser picks the text passed to linkAbha: "true" for a new user, "false"
                // otherwise; the method receives a string, not a boolean.
                if (activity.newUser) {
                    activity.linkAbha("true");
                    return;
                }
                activity.linkAbha("false");
                return;
            // This does the same thing as the default branch: cancel, restart the named activity
            // with NEW_TASK and CLEAR_TOP, then finish.
            case 0:
                dialog.cancel();
                ComponentName componentName1 = new ComponentName(activity, "com.lanrano.aiimsgeneric.LoginMainScreenActivity");
                Intent intent2 = new Intent().setComponent(componentName1);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                activity.finish();
                return;
        }
    }
}
