/*
 * Keeps a pass/fail flag for a form and shows a rule's failure as a one-button alert.
 */
package com.lanrano.aiimsgeneric.appointment.util;

import android.app.Activity;
import android.app.AlertDialog;

/** Form checks of registration: `result` is 1 while the form is valid; a failed rule shows its message. */
public final class AppointmentValidator {
    public int result = 1;
    /**
     * Must be set before showError runs, because the alert is built on this activity.
     */
    public Activity activity;

    public void showError(String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }

    /**
     * Accepts only one or more digits 0-9: null, "", "-5" and "12a" all give false, while "007"
     * gives true.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
