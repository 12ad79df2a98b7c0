/*
 * Opens a date picker for the date of birth, starting on the activity's stored date or today. The
 * chosen date is written back as separate day, month and year strings (month 1-based) plus a
 * d/m/yyyy display text.
 */
package com.norrodor.sovary.qrscanner.profile;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker for the date of birth; the chosen date is shown as d/m/yyyy and kept in the
 * day, month and year fields.
 */
public final class DatePickerOpenListener implements View.OnClickListener {
    public final EditAbhaProfileActivity activity;

    public DatePickerOpenListener(EditAbhaProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, which is what DatePickerDialog expects.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // Each part replaces today's value in turn, so a partial failure mixes them. A valid
            // year with a blank month keeps the stored year but today's month and day.
            year = Integer.parseInt(activity.yearOfBirth);
            // The stored month is 1-based, so May ("5") becomes 4 for the picker.
            month = Integer.parseInt(activity.monthOfBirth) - 1;
            day = Integer.parseInt(activity.dayOfBirth);
        } catch (NumberFormatException | NullPointerException e) {
            // no date yet: today
        }
        activity.datePickerDialog = new DatePickerDialog(activity, (picker, y, m, d) -> {
            activity.dayOfBirth = String.valueOf(d);
            // The picker's 0-based month is turned back to 1-based before storing.
            activity.monthOfBirth = String.valueOf(m + 1);
            activity.yearOfBirth = String.valueOf(y);
            // No zero padding: 5 March 1990 shows as 5/3/1990.
            activity.selectedDateOfBirth = d + "/" + (m + 1) + "/" + y;
            activity.dateOfBirthEditText.setText(activity.selectedDateOfBirth);
        }, year, month, day);
        // Dates after now cannot be picked.
        activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        activity.datePickerDialog.show();
    }
}
