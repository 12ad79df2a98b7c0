/*
 * Opens a date picker on the adapter's context, preset to today, and writes the chosen day as text
 * into the drug advice holder's k field.
 */
package com.example.aiims_rx_creation.adaptor;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

/** Picks the drug's start date (dd-MM-yyyy). */
public final class DrugAdviceDateClickListener implements View.OnClickListener {
    public final PrescriptionAdapter adapter;
    public final DrugAdviceHolder holder;

    public DrugAdviceDateClickListener(PrescriptionAdapter adapter, DrugAdviceHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based, so 1 is added and month 0 prints as 01; day and month
        // are padded to two digits and the year to four, and Locale.US keeps the digits ASCII.
        new DatePickerDialog(adapter.context, (view, year, month, day) ->
                holder.k.setText(String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
