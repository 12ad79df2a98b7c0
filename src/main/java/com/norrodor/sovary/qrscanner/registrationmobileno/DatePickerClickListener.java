/*
 * Opens a date picker for the date of birth, and the chosen date is stored and shown in dd-mm-yyyy
 * form.
 */
package com.norrodor.sovary.qrscanner.registrationmobileno;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker for the date of birth, shown as dd-mm-yyyy (dateOfBirth, selectedDate).
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final CreateProfile activity;

    public DatePickerClickListener(CreateProfile activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker always starts at today, not at an earlier pick.
        activity.datePickerDialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
            // Zero-padded, with the month made 1-based: day 5, month index 2, year 1990 give
            // "05-03-1990".
            activity.selectedDate = String.format("%02d-%02d-%04d", day, month + 1, year);
            activity.dateOfBirth = activity.selectedDate;
            activity.dateField.setText(activity.selectedDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked.
        activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        activity.datePickerDialog.show();
    }
}
