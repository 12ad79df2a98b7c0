/*
 * Orders report records by the date and time text in their reportDate field, parsing both values
 * with one English-locale pattern on every comparison. The ascending flag only picks the
 * direction: true flips the natural Date order, false keeps the earliest date first.
 */
package com.example.aiims_rx_creation.activity;

import com.example.aiims_rx_creation.model.ReportRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class DateComparator implements Comparator {
    // When true, newer report dates sort first
    public final boolean ascending;

    public DateComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ReportRecord reportRecord = (ReportRecord) obj;
        ReportRecord reportRecord2 = (ReportRecord) obj2;
        // The pattern expects a two-digit day, the full English month name, a four-digit year and
        // a 24-hour time, joined as shown. A new formatter is made per call because
        // SimpleDateFormat keeps mutable parse state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMMM-yyyy HH:mm", Locale.ENGLISH);
        try {
            Date firstDate = simpleDateFormat.parse(reportRecord.reportDate);
            Date secondDate = simpleDateFormat.parse(reportRecord2.reportDate);
            if (this.ascending) {
                return secondDate.compareTo(firstDate);
            }
            return firstDate.compareTo(secondDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Any unparseable text makes the pair compare as equal. This includes the "NA" default
            // that ReportsResponseListener stores when reportDate is missing.
            return 0;
        }
    }
}
