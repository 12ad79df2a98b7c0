/*
 * One dialog click handler reused for unrelated screens; kind decides how the untyped target and
 * payload are cast and what the click does. Kind 0 saves a String payload as the health id in a
 * ConfirmLinking session and goes to login. Kind 1 opens RingActivity for a ConsultationModel,
 * kind 2 re-sends an appointment reschedule, and kind 3 copies a NumberPicker value into
 * ScreeningActivity's text. Any other kind does nothing, and a target or payload of the wrong type
 * for its kind throws ClassCastException on click.
 */
package com.lanrano.aiimsgeneric.ABDMHealthId;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;

import com.norrodor.sovary.qrscanner.link.ApiRequest;
import com.lanrano.aiimsgeneric.LabReports.ParameterClickOwner;
import com.lanrano.aiimsgeneric.LoginMainScreenActivity;
import com.lanrano.aiimsgeneric.Notification.RingActivity;
import com.lanrano.aiimsgeneric.appointment.AppointmentRescheduleActivity;
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails;
import com.lanrano.aiimsgeneric.teleconsultency.ScreeningActivity;
import com.lanrano.aiimsgeneric.teleconsultency.model.ConsultationModel;
import com.lanrano.aiimsgeneric.util.ApiResponseHandler;
import com.lanrano.aiimsgeneric.util.AppConstants;
import com.example.aiims_rx_creation.util.ResponseHandler;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast, depending on kind, to ConfirmLinking, ParameterClickOwner,
     * AppointmentRescheduleActivity or ScreeningActivity.
     */
    private final Object target;
    private final Object payload;
    private final int kind;

    public MultiActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    private void handleCompletion(DialogInterface dialog) {
        ConfirmLinking context = (ConfirmLinking) this.target;
        // The id is saved before leaving, and the screen is finished after the login activity
        // starts, so Back does not return to ConfirmLinking.
        context.session.saveNdhmHealthId((String) this.payload);
        dialog.cancel();
        Intent intent = new Intent(context, LoginMainScreenActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * kind 1: target is a ParameterClickOwner, and the activity is started through its
     * context field. payload must be a ConsultationModel.
     */
    private void handleCancelation(DialogInterface dialog) {
        dialog.dismiss();
        ParameterClickOwner context = (ParameterClickOwner) this.target;
        Intent screeningIntent = new Intent(context.context, RingActivity.class);
        screeningIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ConsultationModel consultation = (ConsultationModel) this.payload;
        screeningIntent.putExtra("requestId", consultation.requestId);
        screeningIntent.putExtra("doctorsName", consultation.doctorsName);

        screeningIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.context.startActivity(screeningIntent);
    }

    private void handleRetry(DialogInterface dialog) {
        // The dialog is not dismissed here. The request is rebuilt from the same
        // AppointmentDetails and queued on the ApiResponseHandler instance, so each click sends
        // one more reschedule request.
        AppointmentRescheduleActivity activity = (AppointmentRescheduleActivity) this.target;
        AppointmentDetails item = (AppointmentDetails) this.payload;

        com.google.firebase.b.i(activity);
        ApiRequest request = new ApiRequest(activity, AppConstants.RESCHEDULE_APPOINTMENT_URL,
                new ResponseHandler(9, activity, item),
                new com.google.mlkit.common.sdkinternal.b(activity, 25),
                item, 21);
        ApiResponseHandler.getInstance(activity).enqueue(request);
    }

    private void updateValue(DialogInterface dialog) {
        NumberPicker picker3 = (NumberPicker) this.payload;

        int newVal2 = picker3.getValue();
        ScreeningActivity context = (ScreeningActivity) this.target;
        // The picker's current value is read at click time and shown as plain digits; for example,
        // 5 becomes "5".
        context.pickerValueText.setText(String.valueOf(picker3.getValue()));
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Any kind outside 0 to 3 took PayU's progress-dialog path (kept in src/excluded/java).
        switch (this.kind) {
            default:
                break;

            case 3:
                updateValue(dialog);
                break;

            case 2:
                handleRetry(dialog);
                break;

            case 1:
                handleCancelation(dialog);
                break;

            case 0:
                handleCompletion(dialog);
                break;
        }
    }
}
