/*
 * Carries out a dialog button choice for the slot screen, keyed by the choice number given at
 * construction. Some choices leave the screen for another activity and finish it. The others book
 * the appointment from the activity's stored AppointmentDetails, differing only in one literal
 * argument. AppointmentCheckListener creates these listeners with choices 0 to 4.
 */
package com.lanrano.aiimsgeneric.appointment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Choices 0 and 2 go to LoginMainScreenActivity, 1 goes to OPDAppointmentActivity, and 3 or
     * any other value books the appointment.
     */
    public final int choice;

    public final OPDAppointmentSlotSelectionActivity activity;

    public DialogChoiceListener(OPDAppointmentSlotSelectionActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (choice) {
            case 0:
                // The pressed button index (which) is ignored, so the choice alone decides the
                // outcome; each branch dismisses the dialog first.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
                activity.finish();
                break;
            case 1:

                dialog.dismiss();
                activity.startActivity(new Intent(activity, OPDAppointmentActivity.class));
                activity.finish();

                break;
            case 2:
                dialog.dismiss();
                activity.startActivity(new Intent(activity, LoginMainScreenActivity.class));
                activity.finish();
                break;
            case 3:
                dialog.dismiss();
                // appointmentDetails is read at click time and must already be set, or the field
                // accesses throw NullPointerException.
                final AppointmentDetails details = activity.appointmentDetails;
                // The literal "3" in the argument after tariffId is the only difference from the
                // default branch, which passes "2".
                activity.bookAppointment(details.firstName, details.middleName, details.lastName, details.guardianName, details.spouseName, details.appointmentDate, details.emailId, details.mobileNo, details.slotStartTime, details.remarks, details.ageUnit, details.age, details.genderCode, details.shiftId, details.slotEndTime, details.actualParameterReferenceId, details.shiftStartTime, details.shiftEndTime, details.deptUnitCode, details.deptUnitName, details.deptLocation, details.crNo, details.feesPaid, details.tariffId, "3", details.paymentRefNo);

                break;
            // Reached with choice 4 from AppointmentCheckListener when the fee is non-zero and the
            // GAP feature is off.
            default:
                dialog.dismiss();
                final AppointmentDetails appointmentDetails = activity.appointmentDetails;
                activity.bookAppointment(appointmentDetails.firstName, appointmentDetails.middleName, appointmentDetails.lastName, appointmentDetails.guardianName, appointmentDetails.spouseName, appointmentDetails.appointmentDate, appointmentDetails.emailId, appointmentDetails.mobileNo, appointmentDetails.slotStartTime, appointmentDetails.remarks, appointmentDetails.ageUnit, appointmentDetails.age, appointmentDetails.genderCode, appointmentDetails.shiftId, appointmentDetails.slotEndTime, appointmentDetails.actualParameterReferenceId, appointmentDetails.shiftStartTime, appointmentDetails.shiftEndTime, appointmentDetails.deptUnitCode, appointmentDetails.deptUnitName, appointmentDetails.deptLocation, appointmentDetails.crNo, appointmentDetails.feesPaid, appointmentDetails.tariffId, "2", appointmentDetails.paymentRefNo);
                break;


        }
    }

}
