/*
 * Serves dialog buttons of other screens: one instance holds the screen or listener it acts on and
 * a kind code that picks the action. The dialog is always dismissed first.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.aiims_rx_creation.CreateRxActivity;
import com.example.aiims_rx_creation.activity.DashboardActivity;
import com.lanrano.aiimsgeneric.RegistrationActivity;
import com.lanrano.aiimsgeneric.fragments.AbhaRequiredClickListener;

/**
 * Dialog buttons of other screens: 3 (patient home, no ABHA needed) opens new-patient
 * registration; 4 (prescription) goes to the doctor's dashboard as a fresh task; 5 and others only
 * close the dialog.
 */
public final class ProfileDialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Its runtime type must match kind: an AbhaRequiredClickListener for 3 and a CreateRxActivity
     * for 4, or the cast below throws.
     */
    public final Object target;
    public final int kind;

    public ProfileDialogChoiceListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (kind) {
            case 3: {
                AbhaRequiredClickListener listener = (AbhaRequiredClickListener) target;
                // Starts from the listener's fragment, so that fragment must still be attached to
                // an activity.
                listener.fragment.startActivity(new Intent(listener.fragment.getActivity(), RegistrationActivity.class));
                break;
            }
            case 4: {
                CreateRxActivity activity = (CreateRxActivity) target;
                Intent intent = new Intent(activity, DashboardActivity.class);
                // CLEAR_TASK with NEW_TASK removes every screen in the task and leaves the
                // dashboard as its only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The dashboard is told not to fetch all its data again.
                intent.putExtra("fetchAllData", false);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
