/*
 * Opens a date picker preset to today. On a pick it shows the date in the follow-up holder,
 * records it in the adapter's extraText1 and pushes the adapter's follow-up values to the session.
 */
package com.example.aiims_rx_creation.adaptor;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.aiims_rx_creation.util.RxSessionHolder;

import java.util.Calendar;
import java.util.Locale;

/** Picks the follow-up date (dd-MM-yyyy, from today on) and stores the follow-up. */
public final class FollowUpDateClickListener implements View.OnClickListener {
    public final PrescriptionAdapter adapter;
    public final FollowUpHolder holder;
    public final RxSessionHolder session;

    public FollowUpDateClickListener(PrescriptionAdapter adapter, FollowUpHolder holder, RxSessionHolder session) {
        this.adapter = adapter;
        this.holder = holder;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(adapter.context, (view, year, month, day) -> {
            String date = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year);
            holder.d.setText(date);
            // This is assigned before updateQuantity, so the session receives the new date rather
            // than the previous one.
            adapter.extraText1 = date;
            session.updateQuantity(adapter.sosValue, adapter.extraText1, adapter.extraText3, adapter.defaultValue, adapter.extraText2);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before the moment the picker opens, so today stays selectable
        // while earlier days are blocked.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        dialog.show();
    }
}
