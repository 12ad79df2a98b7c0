package com.lanrano.aiimsgeneric.appointment;

import android.content.Intent;
import android.view.View;

import com.lanrano.aiimsgeneric.PatientDrawerHomeActivity;

/**
 * a sub class which is used to handle the button click on the payment status screen
 *
 */
public final class PaymentStatusClickListener implements View.OnClickListener {

    // selects which click action to run
    public final int option;
    // the object of activity and dialog
    public final PaymentStatusActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public PaymentStatusClickListener(PaymentStatusActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int option) {
        this.option = option;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Only option 0 keeps the user on this screen; 1 and any other value both return home.
        switch (option) {
            case 0:
                // set the payment type and dismiss the dialog
                activity.paymentType = "2";
                dialog.dismiss();
                break;

            case 1:
                // dismiss the dialog and go back to the home page
                dialog.dismiss();
                Intent intent1 = new Intent(activity, PatientDrawerHomeActivity.class);
                // CLEAR_TOP reuses a home screen already in the task and drops the activities
                // above it; finish then removes this screen too.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent1);
                activity.finish();
                break;

            default:
                dialog.dismiss();
                Intent intent2 = new Intent(activity, PatientDrawerHomeActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent2);
                activity.finish();
        }
    }
}
